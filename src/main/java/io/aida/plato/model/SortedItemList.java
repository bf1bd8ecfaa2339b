/*
 * Loads ShowcaseItem entries from a JSON array and sorts them once by their natural ordering.
 */
package io.aida.plato.model;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;

import io.aida.plato.util.json.JsonUtils;

/**
*
* Sorted items.
*/
public class SortedItemList extends ArrayList<ShowcaseItem>{
   public SortedItemList(JSONArray src) {

       int s = src.length();
       for (int i=0;i<s;i++) {
           this.add(new ShowcaseItem(JsonUtils.getJSONObject(src, i)));
       }
       // Sorting happens only here; items added later are not reordered.
       Collections.sort(this);
   }
}
