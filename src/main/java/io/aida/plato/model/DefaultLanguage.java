package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * A language a site offers: its code (sent as Accept-Language) and its display name.
 */
public class DefaultLanguage extends BaseModel {

    private final String code;
    private final String name;

    public DefaultLanguage(JSONObject json) {
        super(json.toString());
        code = JsonUtils.getString(json, "code");
        name = JsonUtils.getString(json, "name");
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean matchesCode(String code) {
        return this.code != null && this.code.equals(code);
    }
}
