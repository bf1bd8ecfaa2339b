/*
 * Completes a mute toggle started from ConversationModalActivity.onActionClicked. It first
 * restores the button's full alpha. On success the data is the new mute state as a Boolean, and
 * the muted or unmuted icon is drawn tinted with the secondary color. The close action is
 * re-enabled whether or not the toggle succeeded.
 */
package io.aida.plato.activities.connects;

import io.aida.plato.api.Callback;
import io.aida.plato.util.ImageUtils;

import org.rics.india.R;

class MuteStateCallback extends Callback<Object> {
    final ConversationModalActivity activity;

    MuteStateCallback(ConversationModalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Object data) {
        activity.actionButton.setAlpha(1f);
        if (success) {
            // On success, data is the Boolean that MuteToggleCallback reports: true means now
            // muted.
            if (((Boolean) data).booleanValue()) {
                activity.actionButton.setImageBitmap(ImageUtils.tintedBitmap(activity, R.drawable.muted_black, activity.levelHelper.secondaryColor()));
            } else {
                activity.actionButton.setImageBitmap(ImageUtils.tintedBitmap(activity, R.drawable.unmuted_black, activity.levelHelper.secondaryColor()));
            }
        }
        activity.enableCloseAction();
    }
}
