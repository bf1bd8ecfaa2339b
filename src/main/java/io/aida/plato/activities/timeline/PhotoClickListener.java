/*
 * Click handler for the camera placeholder image: it opens the picker only through
 * AccessChecker.checkAccess, handing over a PickerLaunchAction that holds this listener.
 */
package io.aida.plato.activities.timeline;

import android.view.View;

import io.aida.plato.util.AccessChecker;

class PhotoClickListener implements View.OnClickListener {

    final SendNotificationActivity activity;

    PhotoClickListener(SendNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AccessChecker.checkAccess(activity, activity.level,
                new PickerLaunchAction(this));
    }
}
