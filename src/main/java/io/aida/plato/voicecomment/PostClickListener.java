package io.aida.plato.voicecomment;

import android.view.View;

/**
 * Sends the same fixed text on every click, not the contents of the comment field.
 */
final class PostClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        VoiceCommentFragment.postComment(fragment, "hello");
    }

    PostClickListener(VoiceCommentFragment f) {
        fragment = f;
    }

    final VoiceCommentFragment fragment;
}
