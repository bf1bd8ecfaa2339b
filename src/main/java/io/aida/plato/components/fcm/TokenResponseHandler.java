/*
 * Callback for the token registration request. On success, it parses the JSON response and stores
 * its "id" field as the push identity in app preferences. Errors are dropped without retry or
 * logging, so a failed registration leaves the stored identity unchanged.
 */
package io.aida.plato.components.fcm;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

import org.json.JSONObject;

final class TokenResponseHandler extends ApiCallback {

    final Context context;

    TokenResponseHandler(OrganisationKey organisationKey, Context context) {
        super(organisationKey);
        this.context = context;
    }

    @Override
    protected void onSuccess(String responseContent) {
        JSONObject jsonObject = io.aida.plato.util.json.JsonUtils.parseObject(responseContent);
        String pushId = JsonUtils.getString(jsonObject, "id");
        AppPreferences.setPushdIdentity(context, pushId);
    }

    @Override
    protected void onError(int code, String error) {
        // Registration failures are ignored.
    }
}
