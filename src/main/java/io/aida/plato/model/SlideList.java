/*
 * ItemCollection of Slide parsed from a JSON array in array order.
 */
package io.aida.plato.model;

import org.json.JSONArray;

import io.aida.plato.components.feed.ItemCollection;
import io.aida.plato.util.json.JsonUtils;

public class SlideList extends ItemCollection<Slide> {
   @Override
   public ItemCollection<Slide> newEmptyList() {
      // Creates a new SlideList and adds every current slide, so the result is a copy holding the
      // same Slide objects.
      SlideList newList = new SlideList();
      newList.addAll(this);
      return newList;
   }

   public SlideList(JSONArray jsonArray) {
      int length = jsonArray.length();
      if(0 < length) {
         int i = 0;

         do {
            this.add(new Slide(JsonUtils.getJSONObject(jsonArray, i)));
         } while(++i < length);
      }

   }

   public SlideList() {
   }
}
