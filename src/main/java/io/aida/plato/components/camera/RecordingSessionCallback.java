package io.aida.plato.components.camera;

import android.app.Activity;
import android.hardware.camera2.CameraCaptureSession;

import io.aida.plato.util.Toaster;

class RecordingSessionCallback extends CameraCaptureSession.StateCallback {
    final Camera2VideoFragment fragment;

    RecordingSessionCallback(Camera2VideoFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onConfigured(CameraCaptureSession cameraCaptureSession) {
        fragment.captureSession = cameraCaptureSession;
        fragment.updatePreview();
        // UI changes are posted to the UI thread, since this callback may arrive on a camera
        // thread, and only while the fragment is still attached.
        Activity activity = fragment.getActivity();
        if (null != activity) {
            activity.runOnUiThread(new StartRecordingRunnable(this));
        }
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
        Activity activity = fragment.getActivity();
        if (null != activity) {
            Toaster.show(activity, "Failed");
        }
    }
}
