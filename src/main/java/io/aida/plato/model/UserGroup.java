/*
 * Reads a user group's id, name, privacy config and filter rules. The four shows methods pass the
 * config's privacy answers through, and matches decides whether an attendee belongs to the group.
 */
package io.aida.plato.model;

import io.aida.plato.util.json.JsonUtils;
import org.json.JSONObject;

public class UserGroup extends BaseModel {

    private final String id;
    private final String name;

    private final PrivacySettings config;
    private final FilterRuleList rules;

    public UserGroup(JSONObject json) {
        super(json.toString());

        // Defaults are id "" and name "users", the same values an empty JSON object produces.
        id = JsonUtils.getString(json, "id", "");
        name = JsonUtils.getString(json, "name", "users");

        // A missing config becomes an empty object, so every privacy check then returns false.
        config = new PrivacySettings(JsonUtils.optObject(json, "config", new JSONObject()));

        rules = new FilterRuleList(JsonUtils.getArray(json, "rules"));
    }

    public boolean canShowPhone() {
        return config.showsPhone();
    }

    public boolean canShowRequestMeeting() {
        return config.showsRequestMeeting();
    }

    public String getName() {
        return name;
    }

    public boolean showsAssistantPhone() {
        return config.showsAssistantPhone();
    }

    public boolean showsEmail() {
        return config.showsEmail();
    }

    /**
     * With no rules, membership depends on attendee.isInGroup; with rules, the attendee must
     * satisfy all of them through matchesAll.
     */
    public boolean matches(Attendee attendee) {
        if (rules.isEmpty()) {
            return attendee.isInGroup(this);
        } else {
            return attendee.matchesAll(rules);
        }
    }

    public String getId() {
        return id;
    }
}
