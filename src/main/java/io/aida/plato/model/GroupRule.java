/*
 * Parses a rule that links a source user group to a target group, with an optional comparison
 * field that both attendees must share.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class GroupRule extends BaseModel {
    private final String name;
    private final String id;
    private final UserGroup fromGroup;
    private final UserGroup toGroup;
    private final FormField comparison;

    public UserGroup getToGroup() {
        return toGroup;
    }

    public FormField getComparison() {
        return comparison;
    }

    public GroupRule(JSONObject src) {
        super(src.toString());
        name = JsonUtils.getString(src, "name");
        id = JsonUtils.getString(src, "id");
        // Null when "comparison" is missing; Attendee.matchesRules then lets the rule match on
        // group membership alone.
        comparison = JsonUtils.optObject(src, "comparison", (JSONObject) null) ==  null ? null : new FormField(JsonUtils.optObject(src, "comparison", (JSONObject) null));
        // Missing groups become UserGroup objects built from an empty object, so neither group
        // getter returns null.
        fromGroup = new UserGroup(JsonUtils.optObject(src, "from_group", new JSONObject()));
        toGroup = new UserGroup(JsonUtils.optObject(src, "to_group", new JSONObject()));
    }



    public UserGroup getFromGroup() {
        return fromGroup;
    }


}
