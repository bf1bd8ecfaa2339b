/*
 * Reads a site settings object once, in the constructor, into final fields and exposes each one
 * through a plain getter, so the values never change after construction.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * The site's "settings": navigation style, analytics, contact and support details and the
 * switches of a few modules.
 */
public class SiteSettings extends BaseModel {

    private final int navigationType;
    private final boolean analyticsEnabled;
    private final String contactEmail;
    private final boolean publicAccess;
    private final boolean standingsEnabled;
    private final boolean chatEnabled;
    private final boolean validationEnabled;
    private final boolean inviteValidationEnabled;
    private final boolean showHaveTrouble;
    private final String supportPhone;
    private final String supportUrl;

    public SiteSettings(JSONObject json) {
        // The full JSON text goes to BaseModel, and the fields below are copied out of the same
        // object.
        super(json.toString());
        // A missing key gives 0 for the navigation type, false for every switch, and an empty
        // string for the contact email, support phone and support URL.
        navigationType = JsonUtils.getInt(json, "navigation_type", 0);
        analyticsEnabled = JsonUtils.getBoolean(json, "analytics_enabled", false);
        contactEmail = JsonUtils.getString(json, "contact_email", "");
        publicAccess = JsonUtils.getBoolean(json, "public_access", false);
        standingsEnabled = JsonUtils.getBoolean(json, "standings_enabled", false);
        chatEnabled = JsonUtils.getBoolean(json, "chat_enabled", false);
        validationEnabled = JsonUtils.getBoolean(json, "validation_enabled", false);
        inviteValidationEnabled = JsonUtils.getBoolean(json, "invite_validation_enabled", false);
        showHaveTrouble = JsonUtils.getBoolean(json, "show_have_trouble", false);
        supportPhone = JsonUtils.getString(json, "support_phone", "");
        supportUrl = JsonUtils.getString(json, "support_url", "");
    }

    /**
     * Returned exactly as read: any integer in the JSON passes through, and callers decide what
     * each value means.
     */
    public int getNavigationType() {
        return navigationType;
    }

    public boolean isAnalyticsEnabled() {
        return analyticsEnabled;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public boolean isPublicAccess() {
        return publicAccess;
    }

    public boolean isStandingsEnabled() {
        return standingsEnabled;
    }

    public boolean isChatEnabled() {
        return chatEnabled;
    }

    public boolean isValidationEnabled() {
        return validationEnabled;
    }

    public boolean isInviteValidationEnabled() {
        return inviteValidationEnabled;
    }

    public boolean isShowHaveTrouble() {
        return showHaveTrouble;
    }

    public String getSupportPhone() {
        return supportPhone;
    }

    public String getSupportUrl() {
        return supportUrl;
    }
}
