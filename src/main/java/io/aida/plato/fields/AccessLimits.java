package io.aida.plato.fields;

import org.json.JSONException;
import org.json.JSONObject;

import io.aida.plato.model.Attendee;

/**
 * What the signed-in user's account allows, read from the user record's "access_limits" object.
 * A limit the record does not state is not in force.
 */
public class AccessLimits {
    public final boolean singleSelections;

    public AccessLimits(Attendee user) {
        JSONObject limits = null;
        try {
            limits = new JSONObject(user.toString()).optJSONObject("access_limits");
        } catch (JSONException e) {
            // A record that is not JSON states no limits.
        }
        this.singleSelections = limits == null || limits.optBoolean("single_selections", true);
    }
}
