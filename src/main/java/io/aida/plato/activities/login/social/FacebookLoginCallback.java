package io.aida.plato.activities.login.social;

import android.os.Bundle;
import android.view.View;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;

/**
 * A granted Facebook sign-in goes on to read the user's profile with the new access token.
 * Cancelling only hides the overlay; an error shows the login error.
 */
class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    final PublicLoginActivity activity;

    FacebookLoginCallback(PublicLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                new FacebookProfileCallback(activity, loginResult.getAccessToken()));
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,first_name,last_name,email,gender,picture.type(large)");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        activity.overlay.setVisibility(View.GONE);
    }

    @Override
    public void onError(FacebookException error) {
        activity.showError(0);
    }
}
