/*
 * Handles the result of saving an edited post in EditPostModalActivity. Success shows a toast,
 * broadcasts the returned post on the event bus, sets RESULT_OK and closes the screen. Failure
 * shows an error and re-enables the close action.
 */
package io.aida.plato.activities.posts;

import android.app.Activity;

import io.aida.plato.api.Callback;
import io.aida.plato.model.TimelinePost;
import io.aida.plato.util.Toaster;

import de.greenrobot.event.EventBus;

class PostSaveCallback extends Callback<TimelinePost> {
    final EditPostModalActivity activity;

    PostSaveCallback(EditPostModalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, TimelinePost returned) {
        if (success) {
            Toaster.showSuccess(activity, activity.featureHelper.getString("post.message.success"));

            // Posted with type "Post" and the returned post's string form.
            // CommentsFragment.onEvent acts only on "Comment", so this does not touch its list.
            EventBus.getDefault().post(new ContentEvent(returned.toString(), "Post"));

            activity.setResult(Activity.RESULT_OK);
            activity.closeScreen();
        } else {
            Toaster.showError(activity, activity.featureHelper.getString("post.message.error"));
            activity.enableCloseAction();
        }
    }
}
