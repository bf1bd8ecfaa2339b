/*
 * Parses a JSON array into FilterRule objects, one per element, in array order.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import io.aida.plato.util.json.JsonUtils;
import org.json.JSONArray;

@SuppressWarnings("serial")
public class FilterRuleList extends ArrayList<FilterRule> {

    public FilterRuleList(JSONArray json) {
        int len = json.length();
        for (int i = 0; i < len; i += 1) {
            add(new FilterRule(JsonUtils.getJSONObject(json, i)));
        }
    }
}
