package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * The site's "ad_settings" (Active Directory login): the authority users sign in with.
 */
public class AdSettings extends BaseModel {

    private final String authority;

    public AdSettings(JSONObject json) {
        super(json.toString());
        authority = JsonUtils.getString(json, "authority", "");
    }

    public String getAuthority() {
        return authority;
    }
}
