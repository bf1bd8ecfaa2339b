/*
 * Builds Ion requests bound to a context, an organisation level and an optional user. Each builder
 * method loads the URL with its HTTP verb and adds an Authorization header from the user when one
 * is present. Each also always adds Accept-Language from the saved language for the level. Callers
 * get the unsent builder and add the body, parsing and callback themselves.
 */
package io.aida.plato.util;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Identified;

/**
 * creates a common network request from the point of view of the app
 */
public class ApiRequestFactory {

    private Context context;
    private OrganisationKey level;
    /**
     * May be null, in which case requests carry no Authorization header.
     */
    private Identified user;

    /**
     * Private, so instances come only from create.
     */
    private ApiRequestFactory(Context context, OrganisationKey level, Identified user) {
        this.context = context;
        this.level = level;
        this.user = user;
    }

    /**
     * Used for delete request
     */
    public com.koushikdutta.ion.builder.Builders.Any.B delete(String url){
        com.koushikdutta.ion.builder.Builders.Any.B deleteHttpRequest = com.koushikdutta.ion.Ion.with(context)
                .load("DELETE", url);
        // The user's header value is fetched again for each request built.
        if (user != null) {
            deleteHttpRequest.addHeader("Authorization", user.getAuthorizationHeader());
        }
        // The language is read from preferences on every call, so a change applies to the next
        // request built.
        deleteHttpRequest.addHeader("Accept-Language", AppPreferences.getLanguage(context, level));
        return deleteHttpRequest;
    }
    /**
     * Used for get request
     */
    public com.koushikdutta.ion.builder.Builders.Any.B get(String url){
        com.koushikdutta.ion.builder.Builders.Any.B getHttpRequest = com.koushikdutta.ion.Ion.with(context)
                .load("GET", url);

        if (user != null) {
            getHttpRequest.addHeader("Authorization", user.getAuthorizationHeader());
        }
        getHttpRequest.addHeader("Accept-Language", AppPreferences.getLanguage(context, level));
        return getHttpRequest;
    }
    /**
     * used for a request with the default method
     */
    public com.koushikdutta.ion.builder.Builders.Any.B fetch(String url){
        // No verb is given, which leaves the choice of method to Ion.
        com.koushikdutta.ion.builder.Builders.Any.B deleteHttpRequest = com.koushikdutta.ion.Ion.with(context)
                .load(url);
        if (user != null) {
            deleteHttpRequest.addHeader("Authorization", user.getAuthorizationHeader());
        }
        deleteHttpRequest.addHeader("Accept-Language", AppPreferences.getLanguage(context, level));
        return deleteHttpRequest;
    }
    /**
     * Used for the POST request from client
     */
    public com.koushikdutta.ion.builder.Builders.Any.B post(String url){
        com.koushikdutta.ion.builder.Builders.Any.B postHttpRequest = com.koushikdutta.ion.Ion.with(context)
                .load("POST", url);

        if (user != null) {
            postHttpRequest.addHeader("Authorization", user.getAuthorizationHeader());
        }
        postHttpRequest.addHeader("Accept-Language", AppPreferences.getLanguage(context, level));
        return postHttpRequest;
    }
    /**
     * Used for the PUT request from client
     */
    public com.koushikdutta.ion.builder.Builders.Any.B put(String url){
        com.koushikdutta.ion.builder.Builders.Any.B putHttpRequest = com.koushikdutta.ion.Ion.with(context)
                .load("PUT", url);

        if (user != null) {
            putHttpRequest.addHeader("Authorization", user.getAuthorizationHeader());
        }
        putHttpRequest.addHeader("Accept-Language", AppPreferences.getLanguage(context, level));
        return putHttpRequest;
    }

    /**
     * returns the request factory for making network requests
     */
    public static ApiRequestFactory create(Context context, OrganisationKey level, Identified user) {
        // Each call makes a new factory, and nothing is shared between factories.
        return new ApiRequestFactory(context, level, user);
    }
}
