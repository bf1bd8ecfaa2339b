/*
 * Dexter callback for the RECORD_AUDIO request. On grant it reaches the fragment through the click
 * listener's ListenerSetup and starts recording; denial is not overridden here.
 */
package io.aida.plato.activities.event_calendars;

import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

class AudioPermissionListener extends BasePermissionListener {
    final AudioPermissionClickListener owner;

    AudioPermissionListener(AudioPermissionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        owner.owner.fragment.startRecording();
    }
}
