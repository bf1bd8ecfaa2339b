/*
 * Click handler that opens the phone dialer on the user's assistant number, and does nothing when
 * that number is empty or the fragment has no attached activity.
 */
package io.aida.plato.activities.my_calendar;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.aida.plato.util.StringUtils;

final class CallAssistantListener implements View.OnClickListener {

    final SelectSlotsFragment owner;

    @Override
    public final void onClick(View view) {
        if (StringUtils.isNotEmpty(SelectSlotsFragment.getUser(owner).getAssistantPhone())) {
            // ACTION_DIAL only fills the dialer with the tel: number; the user still has to place
            // the call.
            Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse(new StringBuilder().append("tel:").append(SelectSlotsFragment.getUser(owner).getAssistantPhone()).toString()));
            Activity activity = owner.getActivity();
            if (activity != null) {
                activity.startActivity(phoneIntent);
            }
        }
    }

    CallAssistantListener(SelectSlotsFragment owner) {
        this.owner = owner;
    }
}
