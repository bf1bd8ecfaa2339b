/*
 * On click, asks Dexter for the CAMERA permission through the fragment's activity.
 * CameraPermissionListener takes a photo only when the permission is granted.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;

import com.karumi.dexter.Dexter;

class CameraPermissionClickListener implements View.OnClickListener {
    final ListenerSetup owner;

    CameraPermissionClickListener(ListenerSetup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Dexter.withActivity(owner.fragment.getActivity()).withPermission("android.permission.CAMERA").withListener(new CameraPermissionListener(this)).check();
    }
}
