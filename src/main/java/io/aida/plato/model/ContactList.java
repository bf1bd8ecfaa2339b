/*
 * List of CompanyCategory items built from an existing collection or from a JSON array, with
 * newEmptyList producing another ContactList.
 */
package io.aida.plato.model;

import java.util.Collection;

import org.json.JSONArray;

import io.aida.plato.components.feed.ItemCollection;
import io.aida.plato.util.json.JsonUtils;

public class ContactList extends ItemCollection<CompanyCategory> {
   @Override
   public ItemCollection<CompanyCategory> newEmptyList() {
      return new ContactList(this);
   }

   public ContactList(Collection<? extends CompanyCategory> c) {
      super(c);
   }

   /**
    * jsonArray must not be null. Each element becomes a CompanyCategory in array order.
    */
   public ContactList(JSONArray jsonArray) {
      int length = jsonArray.length();
      // The guard keeps the do-while from reading index 0 of an empty array, so an empty array
      // yields an empty list.
      if(0 < length) {
         int i = 0;

         do {
            this.add(new CompanyCategory(JsonUtils.getJSONObject(jsonArray, i)));
         } while(++i < length);
      }

   }

   public ContactList() {
   }
}
