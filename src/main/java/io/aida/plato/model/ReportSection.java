/*
 * Holds one section of a report layout: its column labels and two integer settings, parsed from
 * JSON with defaults.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class ReportSection extends BaseModel {
   private final JobLabelList columns;
   private final int sectionType;
   private final int columnCount;

   public int getSectionType() {
      return this.sectionType;
   }

   public int getColumnCount() {
      return this.columnCount;
   }

   public JobLabelList getColumns() {
      return this.columns;
   }

   /**
    * columns come from the "columns" array. section_type defaults to 0 and column_count to 4.
    */
   public ReportSection(JSONObject jsonObject) {
      super(jsonObject.toString());
      this.columns = new JobLabelList(JsonUtils.getArray(jsonObject, "columns"));
      // getInteger returns a boxed Integer, using the given default when the key is missing, and
      // intValue unboxes it into the final int field.
      this.sectionType = JsonUtils.getInteger(jsonObject, "section_type", Integer.valueOf(0)).intValue();
      this.columnCount = JsonUtils.getInteger(jsonObject, "column_count", Integer.valueOf(4)).intValue();
   }
}
