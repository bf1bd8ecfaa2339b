/*
 * Posts a reply to the fragment's company message when the user presses the keyboard's done action
 * in the comment box. Blank text only shows a warning toast. Otherwise the posting progress wheel
 * is shown and spun, and the text goes to the fragment's CommentRepository together with the
 * message id. A CompanyMessageCommentCallback holding this listener later hides the wheel and
 * reports the outcome. All views come from the fragment's findCachedView, so the fragment must
 * still have its view.
 */
package io.aida.plato.activities.marketplace;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pnikosis.materialishprogress.ProgressWheel;

import io.aida.plato.api.CommentRepository;
import io.aida.plato.base.StringResolver;
import io.aida.plato.model.CompanyMessage;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.Toaster;
import kotlin.jvm.internal.Intrinsics;
import app.ids2.ViewIds;

final class CommentEditorActionListener implements TextView.OnEditorActionListener {

    final CompanyMessageFragment fragment;

    CommentEditorActionListener(CompanyMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // 6 is the "done" IME action
        if (actionId == 6) {
            // A null here means the fragment has no view; throwNpe throws a NullPointerException
            // instead of going on with a missing editor.
            EditText editText = (EditText) fragment.findCachedView(ViewIds.comment_edit);
            if (editText == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            String content = editText.getText().toString();
            // Blank input is not sent and the editor keeps its text, so the user can correct it.
            if (StringUtils.isBlank(content)) {
                FragmentActivity activity = fragment.getActivity();
                StringResolver stringResolver = CompanyMessageFragment.getStringResolver(fragment);
                if (stringResolver == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Toaster.showWarning(activity, stringResolver.getString("comment.message.validation"));
            } else {
                ProgressWheel progressWheel = (ProgressWheel) fragment.findCachedView(ViewIds.posting_progress);
                if (progressWheel == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // The wheel is shown before the request and stays visible until
                // CompanyMessageCommentCallback sets it back to GONE.
                progressWheel.setVisibility(View.VISIBLE);
                ProgressWheel progressWheel2 = (ProgressWheel) fragment.findCachedView(ViewIds.posting_progress);
                if (progressWheel2 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                progressWheel2.spin();
                CommentRepository commentRepository = CompanyMessageFragment.getService(fragment);
                if (commentRepository == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                CompanyMessage companyMessage = CompanyMessageFragment.getCompanyMessage(fragment);
                if (companyMessage == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                commentRepository.replyToComment(companyMessage.getId(), content, new CompanyMessageCommentCallback(this));
            }
            // Returning true consumes the done action whether or not anything was sent; other
            // action ids return false so their default handling still runs.
            return true;
        }
        return false;
    }
}
