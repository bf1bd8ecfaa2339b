/*
 * Handles the server's answer to a posted comment, reaching the fragment through the editor
 * listener. On success the box is cleared, comments reload, and a ContentEvent carrying the
 * response goes out on the event bus for other screens.
 */
package io.aida.plato.activities.forum;

import android.view.View;

import io.aida.plato.api.Callback;
import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.util.Toaster;

class CommentSubmitCallback extends Callback<String> {

    final CommentEditorActionListener holder;

    CommentSubmitCallback(CommentEditorActionListener listener) {
        holder = listener;
    }

    @Override
    public void onResult(boolean success, String s) {
        // All view work is skipped when isReady() is false, including hiding the progress
        // indicator.
        if (holder.fragment.isReady()) {
            holder.fragment.postingProgress.setVisibility(View.GONE);
            if (success) {
                holder.fragment.commentEdit.setText("");
                holder.fragment.loadComments();
                de.greenrobot.event.EventBus.getDefault().post(new ContentEvent(s, holder.fragment.postType));
                Toaster.showSuccess(holder.fragment.getActivity(), holder.fragment.stringProvider.getString("comment.message.success"));
            } else {
                Toaster.showError(holder.fragment.getActivity(), holder.fragment.stringProvider.getString("comment.message.error"));
            }
        }
    }
}
