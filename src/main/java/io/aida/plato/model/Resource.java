/*
 * Resource parsed from JSON with a mode, an identity that defaults to an empty string, and its
 * docs built as an AttendeeList.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class Resource extends BaseModel {
   private final int mode;
   private final String identity;
   private final AttendeeList docs;

   public AttendeeList getDocs() {
      return this.docs;
   }

   public Resource(JSONObject jsonObject) {
      super(jsonObject.toString());
      this.mode = JsonUtils.getInteger(jsonObject, "mode").intValue();
      this.identity = JsonUtils.getString(jsonObject, "identity", "");
      this.docs = new AttendeeList(JsonUtils.getArray(jsonObject, "docs"));
   }
}
