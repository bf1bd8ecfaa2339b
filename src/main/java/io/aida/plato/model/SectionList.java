/*
 * Builds InfoTab objects from a JSON array, giving each one the same prefix, and sorts them.
 */
package io.aida.plato.model;

import java.util.ArrayList;
import java.util.Collections;

import io.aida.plato.util.json.JsonUtils;
import org.json.JSONArray;

@SuppressWarnings("serial")
public class SectionList extends ArrayList<InfoTab> {

    public SectionList(JSONArray json, String prefix) {
        int len = json.length();
        for (int i = 0; i < len; i += 1) {
            add(new InfoTab(JsonUtils.getJSONObject(json, i), prefix));
        }
        // The sort runs after all tabs are added, so the order follows InfoTab's comparison, not
        // the array order.
        Collections.sort(this);
    }
}
