/*
 * List of ShowcaseBlock choices, either empty or loaded one per element of a JSON array in order.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;

import io.aida.plato.util.json.JsonUtils;

public class ChoiceList extends ArrayList<ShowcaseBlock>
{
    public ChoiceList() {
    }


    /**
     * Returns the element when the list holds exactly one, and null when it is empty or holds two
     * or more.
     */
    public ShowcaseBlock getSingle() {
        if (this.size() == 1) {
            return this.get(0);
        }
        return null;
    }

    public ChoiceList(JSONArray src) {

        int s = src.length();
        for (int i=0;i<s;i++) {
            this.add(new ShowcaseBlock(JsonUtils.getJSONObject(src, i)));
        }
    }
}
