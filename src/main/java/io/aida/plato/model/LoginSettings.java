/*
 * Reads the site's login configuration once from JSON into immutable fields: a login type string,
 * six boolean flags and a list of allowed domains. The getters only return what was read, with no
 * checks between the flags.
 */
package io.aida.plato.model;

import java.util.List;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * The site's "login_settings": which login flow it uses and what that flow allows.
 */
public class LoginSettings extends BaseModel {

    private final String loginType;
    private final boolean loginOptional;
    private final boolean signupEnabled;
    private final boolean tosRequired;
    private final boolean skipLoginAllowed;
    private final boolean emailSignup;
    private final boolean startPageEnabled;
    private final StringArrayList allowedDomains;

    public LoginSettings(JSONObject json) {
        super(json.toString());
        // An absent login_type gives an empty string, not null.
        loginType = JsonUtils.getString(json, "login_type", "");
        // Each flag is false when its key is absent, so an empty settings object turns every
        // option off.
        loginOptional = JsonUtils.getBoolean(json, "login_optional", false);
        signupEnabled = JsonUtils.getBoolean(json, "signup_enabled", false);
        tosRequired = JsonUtils.getBoolean(json, "tos_required", false);
        skipLoginAllowed = JsonUtils.getBoolean(json, "skip_login_allowed", false);
        emailSignup = JsonUtils.getBoolean(json, "email_signup", false);
        startPageEnabled = JsonUtils.getBoolean(json, "start_page_enabled", false);
        // The domains array is wrapped once, here. getAllowedDomains returns this same list
        // object, not a copy.
        allowedDomains = new StringArrayList(JsonUtils.getArray(json, "allowed_domains"));
    }

    public String getLoginType() {
        return loginType;
    }

    public boolean isLoginOptional() {
        return loginOptional;
    }

    public boolean isSignupEnabled() {
        return signupEnabled;
    }

    public boolean isTosRequired() {
        return tosRequired;
    }

    public boolean isSkipLoginAllowed() {
        return skipLoginAllowed;
    }

    public boolean isEmailSignup() {
        return emailSignup;
    }

    public boolean isStartPageEnabled() {
        return startPageEnabled;
    }

    public List<String> getAllowedDomains() {
        return allowedDomains;
    }
}
