/*
 * Builds an author from a server JSON object. It keeps the raw JSON text through BaseModel and
 * reads the id, names, contact fields and authentication token into final fields. As an
 * Identified, it gives the Authorization header value, formed from the id and the token.
 */
package io.aida.plato.model;

import io.aida.plato.util.json.JsonUtils;
import org.json.JSONObject;

public class Author extends BaseModel implements Identified {

    private final String id;
    private final String firstName;
    private final String lastName;
    private final String email;
    private final String organisation;
    private final String phone;
    private final String authenticationToken;

    public Author(JSONObject json) {
        // The JSON text is stored first so that toString returns it and equals compares it.
        super(json.toString());
        this.id = JsonUtils.getString(json, "id");
        this.firstName = JsonUtils.getString(json, "first_name");
        this.lastName = JsonUtils.getString(json, "last_name");
        this.email = JsonUtils.getString(json, "email");
        this.organisation = JsonUtils.getString(json, "organisation");
        this.phone = JsonUtils.getString(json, "phone");
        this.authenticationToken = JsonUtils.getString(json, "authentication_token");
    }

    /**
     * The token is private and leaves the object only inside getAuthorization.
     */
    private String getAuthenticationToken() {
        return authenticationToken;
    }

    public String getId() {
        return id;
    }

    @Override
    public String getAuthorizationHeader() {
        // For example, id "42" and token "abc" give Token token="AA:42:abc".
        return String.format("Token token=\"AA:%s:%s\"", getId(), getAuthenticationToken());
    }
}
