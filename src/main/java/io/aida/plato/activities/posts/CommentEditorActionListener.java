/*
 * Sends a reply from CommentsFragment's comment field when the keyboard's Done action fires. Blank
 * text only raises a localized warning. Otherwise the posting spinner starts and the text goes to
 * the fragment's loader with a CommentSubmitCallback, which completes the flow.
 */
package io.aida.plato.activities.posts;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import io.aida.plato.util.StringUtils;
import io.aida.plato.util.Toaster;

class CommentEditorActionListener implements TextView.OnEditorActionListener {
    final CommentsFragment outer;

    CommentEditorActionListener(CommentsFragment outer) {
        this.outer = outer;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String text = this.outer.commentEdit.getText().toString();
            if (StringUtils.isBlank(text)) {
                Toaster.showWarning(outer.getActivity(), this.outer.localizer.getString("comment.message.validation"));
                // Returning true marks Done as handled for blank input; the submit path and every
                // other action return false.
                return true;
            } else {
                this.outer.postingProgress.setVisibility(View.VISIBLE);
                this.outer.postingProgress.spin();
                this.outer.loader.replyToComment(this.outer.identity, text,  new CommentSubmitCallback(this));
            }
        }
        return false;
    }
}
