/*
 * Once a preview capture session is configured, stores it on the fragment and calls updatePreview
 * to start the preview. If configuration fails, it shows a short "Failed" message, but only while
 * the fragment still has an activity.
 */
package io.aida.plato.components.camera;

import android.app.Activity;
import android.hardware.camera2.CameraCaptureSession;

import io.aida.plato.util.Toaster;

//Preview session, starts showing camera preview
class PreviewSessionCallback extends CameraCaptureSession.StateCallback {
    final Camera2VideoFragment fragment;

    PreviewSessionCallback(Camera2VideoFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onConfigured(CameraCaptureSession cameraCaptureSession) {
        fragment.captureSession = cameraCaptureSession;
        fragment.updatePreview();
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
        Activity activity = fragment.getActivity();
        if (null != activity) {
            Toaster.show(activity, "Failed");
        }
    }
}
