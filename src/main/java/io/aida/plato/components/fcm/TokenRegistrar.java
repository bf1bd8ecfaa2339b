/*
 * Registers this device's push token with the backend for one organisation. It looks up the
 * current user, saves the token locally, and reads the anonymous-container flag from the cached
 * base-level organisation. It then posts a form-encoded request to the push subscribers path, and
 * TokenResponseHandler stores the id the server returns.
 */
package io.aida.plato.components.fcm;

import android.content.Context;

import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.UrlEncodedBuilder;

import io.aida.plato.AppConfig;
import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.api.UserService;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.Site;
import io.aida.plato.util.ApiRequestFactory;

/**
 *
 * Sends the firebase token of this device to the backend.
 *
 * */
public class TokenRegistrar {

    private static final String PUSH_TOKEN_PATH = "push/subscribers.json";

    /**
     * Returns before the server answers, because the request completes asynchronously through the
     * callback.
     */
    public static void registerToken(Context context, OrganisationKey organisationKey, String token) {
        UserService userService = new UserService(context, organisationKey);
        Attendee attendee = userService.getCurrentUser();
        // With no current user, the user id parameter carries no id.
        String userId = attendee != null ? attendee.getId() : "";

        // save the token locally
        AppPreferences.setPushToken(context, token);

        // The flag comes from the base-level organisation, which may differ from the organisation
        // key passed in. If no organisation is cached, the flag counts as false.
        OrganisationRepository organisationRepo = new OrganisationRepository(context, AppConfig.INSTANCE.getBaseLevel());
        Site site = organisationRepo.getCachedOrganisation();
        boolean insideAnonContainer = site != null ? site.isAnonContainer() : false;

        // build request for sending the token to the backend.
        UrlEncodedBuilder request = ApiRequestFactory
                .create(context.getApplicationContext(), organisationKey, attendee)
                .fetch(organisationKey.buildPath(null, PUSH_TOKEN_PATH));
        request.setBodyParameter("proto", "gcm");
        request.setBodyParameter("device_id", AppPreferences.getDeviceId(context));
        request.setBodyParameter("user_id", userId);
        request.setBodyParameter("inside_anon_container", String.valueOf(insideAnonContainer));
        request.setBodyParameter("token", token);

        // send the token to the backend.
        ((Builders.Any.U) request).asString().withResponse().setCallback(new TokenResponseHandler(organisationKey, context));

    }


}
