/*
 * Handles the result of a post created from NewPostActivity. Success sets RESULT_OK and closes the
 * screen without a toast. Failure hides the overlay, shows the localized error and re-enables the
 * post button.
 */
package io.aida.plato.activities.posts;

import android.app.Activity;
import android.view.View;

import io.aida.plato.api.Callback;
import io.aida.plato.model.TimelinePost;
import io.aida.plato.util.Toaster;

class PostErrorCallback extends Callback<TimelinePost> {
    final NewPostActivity activity;

    PostErrorCallback(NewPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, TimelinePost returned) {
        // Unlike PostResultCallback, a successful result shows no success message.
        if (success) {
            activity.setResult(Activity.RESULT_OK);
            activity.closeScreen();
        } else {
            activity.overlay.setVisibility(View.GONE);
            Toaster.showError(activity, activity.featureHelper.getString("post.message.error"));
            activity.postButton.setEnabled(true);
        }
    }
}
