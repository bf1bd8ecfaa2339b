/*
 * Wraps an access code: the whole JSON goes to BaseModel as a string, and only the "code" field is
 * kept for getCode.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class AccessCode extends BaseModel {

    private final String code;

    public AccessCode(JSONObject jsonObject) {
        super(jsonObject.toString());
        code = JsonUtils.getString(jsonObject, "code");
    }

    public String getCode() {
        return code;
    }
}
