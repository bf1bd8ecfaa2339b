/*
 * On click, asks Dexter for RECORD_AUDIO through the fragment's activity. Recording starts only in
 * AudioPermissionListener, once the permission is granted.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;

import com.karumi.dexter.Dexter;

class AudioPermissionClickListener implements View.OnClickListener {
    final ListenerSetup owner;

    AudioPermissionClickListener(ListenerSetup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Dexter.withActivity(owner.fragment.getActivity()).withPermission("android.permission.RECORD_AUDIO").withListener(new AudioPermissionListener(this)).check();
    }
}
