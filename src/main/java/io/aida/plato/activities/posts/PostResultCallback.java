/*
 * Handles the result of a post created from NewPostActivity. Success shows the localized success
 * toast, sets RESULT_OK and closes the screen. Failure hides the overlay, shows the error and
 * re-enables the post button.
 */
package io.aida.plato.activities.posts;

import android.app.Activity;
import android.view.View;

import io.aida.plato.api.Callback;
import io.aida.plato.model.TimelinePost;
import io.aida.plato.util.Toaster;

class PostResultCallback extends Callback<TimelinePost> {
    final NewPostActivity activity;

    PostResultCallback(NewPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, TimelinePost returned) {
        if (success) {
            Toaster.showSuccess(activity, activity.featureHelper.getString("post.message.success"));

            activity.setResult(Activity.RESULT_OK);
            activity.closeScreen();
        } else {
            // Hiding the overlay and re-enabling the button lets the user edit and submit again.
            activity.overlay.setVisibility(View.GONE);

            Toaster.showError(activity, activity.featureHelper.getString("post.message.error"));
            activity.postButton.setEnabled(true);
        }
    }
}
