/*
 * A list of Link objects parsed from a JSON array, one per element, in order.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class LinkList extends ArrayList<Link> {
    public LinkList() {
    }

    /**
     * Returns the link only when there is exactly one; an empty list or two or more links give
     * null.
     */
    public Link getSingle() {
        if(this.size() == 1) {
            return this.get(0);
        }else{
            return null;
        }
    }

    public LinkList(JSONArray linkList) {
        final int numLinks = linkList.length();

        for(int i = 0; i < numLinks; ++i){
            final JSONObject link = JsonUtils.getJSONObject(linkList, i);
            add(new Link(link));
        }
    }


}
