package io.aida.plato.model;

import java.util.Collection;

import org.json.JSONArray;

import io.aida.plato.components.feed.ItemCollection;
import io.aida.plato.util.json.JsonUtils;

public class ContactList extends ItemCollection<Category2> {
   @Override
   public ItemCollection<Category2> newEmptyList() {
      return new ContactList(this);
   }

   public ContactList(Collection<? extends Category2> c) {
      super(c);
   }

   /**
    * jsonArray must not be null. Each element becomes a Category2 in array order.
    */
   public ContactList(JSONArray jsonArray) {
      int length = jsonArray.length();
      if(0 < length) {
         int i = 0;

         do {
            this.add(new Category2(JsonUtils.getJSONObject(jsonArray, i)));
         } while(++i < length);
      }

   }

   public ContactList() {
   }
}
