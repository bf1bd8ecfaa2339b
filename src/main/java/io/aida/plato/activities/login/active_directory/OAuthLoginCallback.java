/*
 * Handles the outcome of an ADAL sign-in for the OAuth login activity. A result whose access token
 * is non-empty is sent to the user service to fetch the Microsoft profile, with a UserInfoCallback
 * that carries this callback, the result and its user info. Every other outcome shows the
 * activity's login error: a null result, an empty token, an ADAL error, or an exception while
 * starting the fetch.
 */
package io.aida.plato.activities.login.active_directory;

import com.microsoft.aad.adal.AuthenticationCallback;
import com.microsoft.aad.adal.AuthenticationResult;
import com.microsoft.aad.adal.UserInfo;

import io.aida.plato.api.TimedResultCallback;
import io.aida.plato.api.UserService;

import kotlin.jvm.internal.Intrinsics;

public final class OAuthLoginCallback implements AuthenticationCallback<AuthenticationResult> {
    final OAuthLoginActivity activity;

    OAuthLoginCallback(OAuthLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AuthenticationResult result) {
        if (result != null) {
            CharSequence accessToken = result.getAccessToken();
            Intrinsics.checkExpressionValueIsNotNull(accessToken, "result.accessToken");
            // An empty token is treated like a missing result and falls through to the login error
            // below.
            if (accessToken.length() != 0) {
                try {
                    UserInfo tenantProfile = result.getUserInfo();
                    UserService userService = this.activity.userService;
                    if (userService != null) {
                        userService.fetchMicrosoftProfile(result.getAccessToken(), (TimedResultCallback)(new UserInfoCallback(this, result, tenantProfile)));
                        return;
                    }

                    // A missing user service throws here, inside the try, so the catch below turns
                    // it into the login error.
                    Intrinsics.throwNpe();
                    throw null;
                } catch (Exception e) {
                    this.activity.showLoginError();
                    return;
                }
            }
        }

        this.activity.showLoginError();
    }

    @Override
    public void onError(Exception e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        this.activity.showLoginError();
    }
}
