/*
 * Submits the fragment's comment box when the keyboard's Done action fires. A blank comment gets a
 * warning toast. Otherwise a progress indicator spins and the text is sent as a reply to the
 * fragment's identity, with CommentSubmitCallback handling the answer.
 */
package io.aida.plato.activities.forum;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import io.aida.plato.util.StringUtils;
import io.aida.plato.util.Toaster;

class CommentEditorActionListener implements TextView.OnEditorActionListener {

    final PostCommentsFragment fragment;

    CommentEditorActionListener(PostCommentsFragment owner) {
        fragment = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String comment = fragment.commentEdit.getText().toString();
            if (StringUtils.isBlank(comment)) {
                Toaster.showWarning(fragment.getActivity(), fragment.stringProvider.getString("comment.message.validation"));
                // Returning true consumes the Done action, so the blank case skips the default
                // Done handling.
                return true;
            } else {
                fragment.postingProgress.setVisibility(View.VISIBLE);
                fragment.postingProgress.spin();
                fragment.contentLoader.replyToComment(fragment.identity, comment, new CommentSubmitCallback(CommentEditorActionListener.this));
                // Returning false lets the default Done handling run once the request is on its
                // way.
                return false;
            }
        }
        return false;
    }
}
