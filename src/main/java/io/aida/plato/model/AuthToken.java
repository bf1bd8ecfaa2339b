/*
 * Holds the identity id and token read from a JSON object. Both are fixed at construction, and the
 * base model also receives the object's serialized text.
 */
package io.aida.plato.model;

import io.aida.plato.util.json.JsonUtils;
import org.json.JSONObject;

public class AuthToken extends BaseModel {
    private final String identityId;
    private final String token;

    public AuthToken(JSONObject jsonObject) {
        super(jsonObject.toString());
        this.identityId = JsonUtils.getString(jsonObject, "identity_id");
        this.token = JsonUtils.getString(jsonObject, "token");
    }

    public String getIdentityId() {
        return identityId;
    }

    public String getToken() {
        return token;
    }
}
