/*
 * Reads one sign-in service's settings from JSON. It parses the service type, an enabled flag,
 * consumer key and secret, client id, several endpoint URLs, scope and redirect URL, each
 * defaulting to "" or false. The Kotlin Intrinsics checks throw if the argument or any read value
 * is null. The isX methods compare the service type against fixed case-sensitive names.
 * hasAllOidcSettings reports whether the settings an OIDC flow reads here are all non-blank.
 */
package io.aida.plato.model;

import java.util.Collection;
import java.util.Iterator;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ServiceConfig extends BaseModel {

    private final String serviceType;
    private final boolean enabled;
    private final String consumerKey;
    private final String consumerSecret;
    private final String clientId;
    private final String authorizationEndpoint;
    private final String tokenEndpoint;
    private final String userinfoEndpoint;
    private final String introspectionEndpoint;
    private final String revocationEndpoint;
    private final String scope;
    private final String redirectUrl;

    public ServiceConfig(JSONObject json) {
        super(json.toString());
        // Throws if json is null. This check runs after the super call has already used json.
        Intrinsics.checkParameterIsNotNull(json, "json");

        String str = JsonUtils.getString(json, "service_type", "");
        // Each value read is checked non-null, and the message echoes the call text; a null from
        // JsonUtils would throw here.
        Intrinsics.checkExpressionValueIsNotNull(str, "Json.getString(json, \"service_type\", \"\")");
        serviceType = str;

        // The boxed Boolean is unboxed into the primitive field.
        Boolean bool = JsonUtils.getBoolean(json, "enabled", false);
        Intrinsics.checkExpressionValueIsNotNull(bool, "Json.getBoolean(json, \"enabled\", false)");
        enabled = bool;

        String str2 = JsonUtils.getString(json, "consumer_key", "");
        Intrinsics.checkExpressionValueIsNotNull(str2, "Json.getString(json, \"consumer_key\", \"\")");
        consumerKey = str2;

        String str3 = JsonUtils.getString(json, "consumer_secret", "");
        Intrinsics.checkExpressionValueIsNotNull(str3, "Json.getString(json, \"consumer_secret\", \"\")");
        consumerSecret = str3;

        String str4 = JsonUtils.getString(json, "client_id", "");
        Intrinsics.checkExpressionValueIsNotNull(str4, "Json.getString(json, \"client_id\", \"\")");
        clientId = str4;

        String str5 = JsonUtils.getString(json, "authorization_endpoint", "");
        Intrinsics.checkExpressionValueIsNotNull(str5, "Json.getString(json, \"authorization_endpoint\", \"\")");
        authorizationEndpoint = str5;

        String str6 = JsonUtils.getString(json, "token_endpoint", "");
        Intrinsics.checkExpressionValueIsNotNull(str6, "Json.getString(json, \"token_endpoint\", \"\")");
        tokenEndpoint = str6;

        String str7 = JsonUtils.getString(json, "userinfo_endpoint", "");
        Intrinsics.checkExpressionValueIsNotNull(str7, "Json.getString(json, \"userinfo_endpoint\", \"\")");
        userinfoEndpoint = str7;

        String str8 = JsonUtils.getString(json, "introspection_endpoint", "");
        Intrinsics.checkExpressionValueIsNotNull(str8, "Json.getString(json, \"introspection_endpoint\", \"\")");
        introspectionEndpoint = str8;

        String str9 = JsonUtils.getString(json, "revocation_endpoint", "");
        Intrinsics.checkExpressionValueIsNotNull(str9, "Json.getString(json, \"revocation_endpoint\", \"\")");
        revocationEndpoint = str9;

        // The scope value is taken from the "claims" key, not from a "scope" key.
        String str10 = JsonUtils.getString(json, "claims", "");
        Intrinsics.checkExpressionValueIsNotNull(str10, "Json.getString(json, \"claims\", \"\")");
        scope = str10;

        String str11 = JsonUtils.getString(json, "redirect_url", "");
        Intrinsics.checkExpressionValueIsNotNull(str11, "Json.getString(json, \"redirect_url\", \"\")");
        redirectUrl = str11;
    }

    public final String getClientId() {
        return clientId;
    }

    public final String getConsumerKey() {
        return consumerKey;
    }

    public final String getConsumerSecret() {
        return consumerSecret;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final String getRedirectUrl() {
        return redirectUrl;
    }

    public final String getTokenEndpoint() {
        return tokenEndpoint;
    }

    /**
     * Exact, case-sensitive matches: "facebook" would not count. areEqual also accepts a null type
     * without throwing.
     */
    public final boolean isFacebook() {
        return Intrinsics.areEqual(serviceType, "Facebook");
    }

    public final boolean isGoogle() {
        return Intrinsics.areEqual(serviceType, "Google");
    }

    public final boolean isOidc() {
        return Intrinsics.areEqual(serviceType, "oidc");
    }

    public final boolean isTwitter() {
        return Intrinsics.areEqual(serviceType, "Twitter");
    }

    // true only when none of the required OIDC settings is blank
    public final boolean hasAllOidcSettings() {
        boolean allSet = true;
        // Exactly five settings are required: client id, authorization endpoint, token endpoint,
        // scope and redirect URL. Consumer key, consumer secret, userinfo, introspection and
        // revocation are not checked.
        Iterable<String> settings = CollectionsKt.listOf(new String[]{clientId, authorizationEndpoint, tokenEndpoint, scope, redirectUrl});
        // listOf returns a non-empty collection here, so the loop always runs; an empty collection
        // would leave allSet true.
        if (!(settings instanceof Collection) || !((Collection) settings).isEmpty()) {
            Iterator it = settings.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                // isBlank also treats whitespace-only values as missing. For example, a redirect
                // URL of "  " makes the result false, and the loop stops at the first blank value.
                if (StringsKt.isBlank((CharSequence) it.next())) {
                    allSet = false;
                    break;
                }
            }
        }
        return allSet;
    }

    public final String getAuthorizationEndpoint() {
        return authorizationEndpoint;
    }

    public final String getScope() {
        return scope;
    }
}
