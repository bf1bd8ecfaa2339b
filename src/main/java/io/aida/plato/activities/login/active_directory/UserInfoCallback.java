/*
 * Handles the user-data result that follows ADAL sign-in. onResult casts the raw result to a map
 * and passes it to handleUserData. On success, handleUserData asks UserService for the user's
 * photo with the same access token and passes the map on as extras to PhotoUploadCallback; on
 * failure it shows the login error. The ADAL result and user info are kept here for the later
 * steps.
 */
package io.aida.plato.activities.login.active_directory;

import com.microsoft.aad.adal.AuthenticationResult;
import com.microsoft.aad.adal.UserInfo;

import io.aida.plato.api.TimedResultCallback;
import io.aida.plato.api.UserService;

import java.util.Map;

public final class UserInfoCallback extends TimedResultCallback {
    final AuthenticationResult authResult;
    final UserInfo userInfo;
    final OAuthLoginCallback parent;

    UserInfoCallback(final OAuthLoginCallback parent, final AuthenticationResult authResult, final UserInfo userInfo) {
        this.parent = parent;
        this.authResult = authResult;
        this.userInfo = userInfo;
    }

    @Override
    public void onResult(boolean success, int statusCode, Object result) {
       // The callback is raw, so the result arrives as Object; a non-Map result throws
       // ClassCastException here, while null passes on as a null map.
       this.handleUserData(success, statusCode, (Map) result);
    }

    public void handleUserData(boolean success, int statusCode, Map<String, String> data) {
        if (success) {
            UserService userService = OAuthLoginActivity.getUserService(this.parent.activity);
            // The same access token used for sign-in authorizes the photo request, and the user
            // data travels on as the extras map.
            userService.fetchMicrosoftPhoto(this.authResult.getAccessToken(), new PhotoUploadCallback(this, data));
        } else {
            this.parent.activity.showLoginError();
        }

    }
}
