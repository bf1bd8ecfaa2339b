/*
 * Handles the answer to a comment reply posted through a CommentEditorActionListener, reaching the
 * CompanyMessageFragment through that listener. Once the fragment is ready it hides the posting
 * wheel. On success it clears the comment box, reloads the comments, posts a ContentEvent on the
 * default EventBus and shows a success snackbar; on failure it shows an error snackbar. Nothing is
 * touched when the fragment is not ready.
 */
package io.aida.plato.activities.marketplace;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.snackbar.Snackbar;
import com.pnikosis.materialishprogress.ProgressWheel;

import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.api.Callback;
import io.aida.plato.base.StringResolver;
import kotlin.jvm.internal.Intrinsics;
import app.ids2.ViewIds;

public final class CompanyMessageCommentCallback extends Callback<String> {

    final CommentEditorActionListener listener;

    CompanyMessageCommentCallback(CommentEditorActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success, String data) {
        // data must be non-null even on failure; a null value throws here, before the readiness
        // check.
        Intrinsics.checkParameterIsNotNull(data, "data");
        if (listener.fragment.isReady()) {
            ProgressWheel progressWheel = (ProgressWheel) listener.fragment.findCachedView(ViewIds.posting_progress);
            if (progressWheel == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // The wheel is hidden on both outcomes, so it never keeps spinning after the reply
            // returns.
            progressWheel.setVisibility(View.GONE);
            if (success) {
                EditText editText = (EditText) listener.fragment.findCachedView(ViewIds.comment_edit);
                if (editText == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // The box is cleared only on success; on failure the typed text stays for another
                // try.
                editText.setText("");
                CompanyMessageFragment.reloadComments(listener.fragment);
                // The event carries the returned data and the type tag "CompanyMessage" for
                // subscribers on the default bus.
                de.greenrobot.event.EventBus.getDefault().post(new ContentEvent(data, "CompanyMessage"));

                View rootView = listener.fragment.getView();
                if (rootView == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                StringResolver stringResolver = CompanyMessageFragment.getStringResolver(listener.fragment);
                if (stringResolver == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                Snackbar.make(rootView, stringResolver.getString("comment.message.success"), Snackbar.LENGTH_LONG).show();
            } else {
                View rootView = listener.fragment.getView();
                if (rootView == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                StringResolver stringResolver = CompanyMessageFragment.getStringResolver(listener.fragment);
                if (stringResolver == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                Snackbar.make(rootView, stringResolver.getString("comment.message.error"), Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
