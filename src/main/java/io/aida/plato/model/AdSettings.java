package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * The site's "ad_settings" (Active Directory / OpenID Connect login): the authority users sign in
 * with, the app's client id and redirect URI there, whether login may be skipped, and the OIDC
 * service ("service_config") whose endpoints OpenLoginActivity uses.
 */
public class AdSettings extends BaseModel {

    private final String authority;
    private final String clientId;
    private final String redirectUri;
    private final boolean skipLoginEnabled;
    private final ServiceConfig serviceConfig;

    public AdSettings(JSONObject json) {
        super(json.toString());
        authority = JsonUtils.getString(json, "authority", "");
        clientId = JsonUtils.getString(json, "client_id", "");
        redirectUri = JsonUtils.getString(json, "redirect_uri", "");
        skipLoginEnabled = JsonUtils.getBoolean(json, "skip_login_enabled", false);
        serviceConfig = new ServiceConfig(JsonUtils.optObject(json, "service_config", new JSONObject()));
    }

    public String getAuthority() {
        return authority;
    }

    public String getClientId() {
        return clientId;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public boolean isSkipLoginEnabled() {
        return skipLoginEnabled;
    }

    public ServiceConfig getServiceConfig() {
        return serviceConfig;
    }
}
