/*
 * Asks Dexter for the record-audio permission on each tap of the speak icon.
 * SpeakPermissionListener receives the result and acts only when the permission is granted.
 */
package io.aida.plato.voicecomment;

import android.view.View;

import com.karumi.dexter.Dexter;

final class SpeakClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        Dexter.withActivity(fragment.getActivity())
                .withPermission("android.permission.RECORD_AUDIO")
                .withListener(new SpeakPermissionListener(this)).check();
    }

    SpeakClickListener(VoiceCommentFragment f) {
        fragment = f;
    }

    final VoiceCommentFragment fragment;
}
