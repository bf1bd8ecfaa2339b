/*
 * Click handler that flips the fragment's camera id between "0" and "1", stops any recording in
 * progress, then closes and reopens the camera so the new id takes effect.
 */
package io.aida.plato.components.camera;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.view.View;

import java.util.Objects;

class CameraSwitchClickListener implements View.OnClickListener {
    final Camera2VideoFragment fragment;

    CameraSwitchClickListener(Camera2VideoFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        CameraManager manager = (CameraManager) fragment.getActivity().getSystemService(Context.CAMERA_SERVICE);
        // Any id other than "0", including null, switches to "0".
        if(Objects.equals(fragment.cameraId, "0")) {
            fragment.cameraId = "1";
        } else {
            fragment.cameraId = "0";
        }

        if(fragment.isRecording){
            fragment.stopRecording();
        }
        fragment.closeCamera();
        fragment.reopenCamera();
    }
}
