/*
 * Completes a comment submission started by CommentEditorActionListener. If the fragment is still
 * ready, it hides the spinner. On success it also clears the field, reloads the list, posts a
 * ContentEvent with the reply text and shows a success snackbar; on failure it shows an error
 * snackbar.
 */
package io.aida.plato.activities.posts;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import de.greenrobot.event.EventBus;
import io.aida.plato.api.Callback;

class CommentSubmitCallback extends Callback<String> {
    final CommentEditorActionListener outer;

    CommentSubmitCallback(CommentEditorActionListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(boolean success, String message) {

        // A reply that arrives after the fragment stops being ready is ignored, so no view is
        // touched.
        if (outer.outer.isReady()) {
            outer.outer.postingProgress.setVisibility(View.GONE);
            if (success) {
                outer.outer.commentEdit.setText("");
                outer.outer.reload();
                EventBus.getDefault().post(new ContentEvent(message, outer.outer.type));
                Snackbar.make(outer.outer.getView(), outer.outer.localizer.getString("comment.message.success"), Snackbar.LENGTH_LONG).show();
            } else {
                Snackbar.make(outer.outer.getView(), outer.outer.localizer.getString("comment.message.error"), Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
