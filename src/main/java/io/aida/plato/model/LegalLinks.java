/*
 * Reads the two legal page addresses once, at construction, into immutable fields.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * The site's "legal_links": terms of service and privacy policy pages.
 */
public class LegalLinks extends BaseModel {

    private final String termsUrl;
    private final String privacyPolicyUrl;

    public LegalLinks(JSONObject json) {
        super(json.toString());
        // A missing key gives an empty string rather than null, so a caller can test for emptiness
        // to decide whether to show the link.
        termsUrl = JsonUtils.getString(json, "terms_url", "");
        privacyPolicyUrl = JsonUtils.getString(json, "privacy_policy_url", "");
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }
}
