/*
 * List of Resource objects built from a JSON array in array order.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;

import io.aida.plato.util.json.JsonUtils;

public class ResourceList extends ArrayList<Resource> {
   public Resource getSingle() {
      // Returns the only resource when exactly one is present, and null for an empty list or for
      // two or more.
      return this.size() == 1?(Resource)this.get(0):null;
   }

   public ResourceList(JSONArray jsonArray) {
      int length = jsonArray.length();
      if(0 < length) {
         int i = 0;

         do {
            this.add(new Resource(JsonUtils.getJSONObject(jsonArray, i)));
         } while(++i < length);
      }

   }

   public ResourceList() {
   }
}
