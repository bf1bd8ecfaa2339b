/*
 * Reads the comment field through the fragment's view cache and passes the text to the static
 * postComment, which forwards it to the private handlePost.
 */
package io.aida.plato.voicecomment;

import android.view.View;
import android.widget.EditText;

import app.ids2.ViewIds;

/**
 * Sends the text of the comment field on every click.
 */
final class PostClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        VoiceCommentFragment.postComment(fragment, ((EditText) fragment.findView(ViewIds.comment_edit)).getText().toString());
    }

    PostClickListener(VoiceCommentFragment f) {
        fragment = f;
    }

    final VoiceCommentFragment fragment;
}
