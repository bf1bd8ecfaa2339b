/*
 * Updates a ConversationsModalActivity's action button when a mute-status request finishes. The
 * button is made fully opaque, its icon becomes a muted or unmuted image tinted with the
 * text-on-primary colour, and the close action is re-enabled.
 */
package io.aida.plato.activities.connects;

import android.widget.ImageView;

import io.aida.plato.api.Callback;
import io.aida.plato.util.ImageUtils;

import org.rics.india.R;

class MuteStatusCallback extends Callback<Object> {
    final ConversationsModalActivity activity;

    MuteStatusCallback(ConversationsModalActivity t) {
        super();
        activity = t;
    }

    @Override
    public void onResult(boolean t, Object u) {
        // Alpha is restored and enableCloseAction runs whether or not the request succeeded; on
        // failure the icon stays as it was.
        activity.actionButton.setAlpha(1f);
        if (t) {
            // On success the result must be a non-null Boolean, because it is cast and unboxed
            // here.
            boolean muted = (boolean) u;
            if (muted) {
                ImageView view = activity.actionButton;
                view.setImageBitmap(ImageUtils.tintedBitmap(activity, R.drawable.muted_black, activity.levelHelper.textOnPrimaryColor()));
            } else {
                ImageView view = activity.actionButton;
                view.setImageBitmap(ImageUtils.tintedBitmap(activity, R.drawable.unmuted_black, activity.levelHelper.textOnPrimaryColor()));
            }
        }
        activity.enableCloseAction();
    }
}
