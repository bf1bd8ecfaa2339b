/*
 * Receives the AppAuth token-exchange response for the open-login activity. A response first
 * updates the activity's shared AuthState. Its ID, access and refresh tokens and an expiry date
 * then go to the user service's loginWithAdToken, and a TokenSaveCallback handles that result. A
 * null response shows the activity's login error instead.
 */
package io.aida.plato.activities.login.active_directory;

import io.aida.plato.api.UserService;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.TokenResponse;

final class TokenExchangeCallback implements AuthorizationService.TokenResponseCallback {
    final OpenLoginActivity activity;

    @Override
    public final void onTokenRequestCompleted(TokenResponse tokenResponse, AuthorizationException authorizationException) {
        if (tokenResponse != null) {
            AuthState authState = this.activity.authState;
            if (authState != null) {
                // AuthState is given both the response and the exception, so it records whichever
                // of the two is set.
                authState.update(tokenResponse, authorizationException);
                UserService userService = this.activity.userService;
                String idToken = tokenResponse.idToken;
                String accessToken = tokenResponse.accessToken;
                String refreshToken = tokenResponse.refreshToken;
                // Expiry is accessTokenExpirationTime, which is already an absolute time in
                // epoch milliseconds. Without one, the token counts as expiring now.
                long expiresAt = (new Date()).getTime();
                Long expirationTime = tokenResponse.accessTokenExpirationTime;
                if (expirationTime != null) {
                    Intrinsics.checkExpressionValueIsNotNull(expirationTime, "tokenResponse.accessTokenExpirationTime!!");
                    expiresAt = expirationTime;
                }
                // The TokenSaveCallback keeps this callback so that it can reach the activity once
                // the login call completes.
                userService.loginWithAdToken(idToken, accessToken, refreshToken, new Date(expiresAt), new TokenSaveCallback(this));
            } else {
                // Reached when the activity has no AuthState; the throw stops the login before any
                // tokens are sent.
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            this.activity.showLoginError();
        }

    }

    TokenExchangeCallback(OpenLoginActivity activity) {
        this.activity = activity;
    }
}
