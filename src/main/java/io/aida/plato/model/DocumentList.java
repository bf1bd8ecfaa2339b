/*
 * TitledList of TitledImage entries, one per object of a JSON array in array order, or empty when
 * built with no arguments.
 */
package io.aida.plato.model;

import org.json.JSONArray;

import io.aida.plato.util.json.JsonUtils;

public class DocumentList extends TitledList<TitledImage> {
   public DocumentList(JSONArray jsonArray) {
      int length = jsonArray.length();
      // The guard stops the do-while from reading index 0 of an empty array.
      if(0 < length) {
         int i = 0;

         do {
            this.add(new TitledImage(JsonUtils.getJSONObject(jsonArray, i)));
         } while(++i < length);
      }

   }

   public DocumentList() {
   }
}
