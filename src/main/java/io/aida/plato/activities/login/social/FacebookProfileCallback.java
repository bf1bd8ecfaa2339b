package io.aida.plato.activities.login.social;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

/**
 * Sends the Facebook profile to the sign-up call (users.json) with the Facebook id and token; the
 * Twitter and Google fields stay empty. A profile that could not be read shows the login error.
 */
class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    final PublicLoginActivity activity;
    final AccessToken accessToken;

    FacebookProfileCallback(PublicLoginActivity activity, AccessToken accessToken) {
        this.activity = activity;
        this.accessToken = accessToken;
    }

    @Override
    public void onCompleted(JSONObject profile, GraphResponse response) {
        if (profile == null) {
            activity.showError(0);
            return;
        }
        JSONObject picture = profile.optJSONObject("picture");
        JSONObject pictureData = picture == null ? null : picture.optJSONObject("data");
        String profilePic = pictureData == null ? null : pictureData.optString("url", null);
        activity.userService.signUp(profile.optString("first_name", null), profile.optString("last_name", null),
                profile.optString("email", null), profile.optString("gender", null),
                accessToken.getUserId(), accessToken.getToken(), null, null, null, null, profilePic,
                new SocialSignupCallback(activity));
    }
}
