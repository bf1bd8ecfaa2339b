/*
 * Builds one GroupRule per element of a JSON array and keeps array order, which is the order
 * Attendee.matchesRules tries them in.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;

import io.aida.plato.util.json.JsonUtils;

/**
 *
 * List of group rules.
 */
public class GroupRuleList extends ArrayList<GroupRule> {
    public GroupRuleList(JSONArray src) {

        int s = src.length();
        for (int i=0;i<s;i++) {
            this.add(new GroupRule(JsonUtils.getJSONObject(src, i)));
        }
    }
}
