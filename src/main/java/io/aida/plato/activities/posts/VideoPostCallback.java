/*
 * Handles the result of creating a video post once VideoUploadListener has uploaded the file.
 * Success toasts, sets RESULT_OK and closes. Failure hides the overlay and the video progress bar,
 * shows the error and re-enables the post button.
 */
package io.aida.plato.activities.posts;

import android.app.Activity;
import android.view.View;

import io.aida.plato.api.Callback;
import io.aida.plato.model.TimelinePost;
import io.aida.plato.util.Toaster;

class VideoPostCallback extends Callback<TimelinePost> {
    final VideoUploadListener owner;

    VideoPostCallback(VideoUploadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, TimelinePost post) {
        if (success) {
            Toaster.showSuccess(owner.activity, owner.activity.featureHelper.getString("post.message.success"));
            owner.activity.setResult(Activity.RESULT_OK);
            owner.activity.closeScreen();
        } else {
            owner.activity.overlay.setVisibility(View.GONE);
            Toaster.showError(owner.activity, owner.activity.featureHelper.getString("post.message.error"));
            owner.activity.postButton.setEnabled(true);
            owner.activity.videoProgress.setVisibility(View.GONE);
        }
    }
}
