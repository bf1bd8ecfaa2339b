/*
 * On a granted record-audio permission, it calls the fragment's static onAudioPermissionGranted,
 * which resets its state; other outcomes are left to BasePermissionListener.
 */
package io.aida.plato.voicecomment;

import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

public final class SpeakPermissionListener extends BasePermissionListener {

    SpeakPermissionListener(SpeakClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        VoiceCommentFragment.onAudioPermissionGranted(owner.fragment);
    }

    final SpeakClickListener owner;
}
