/*
 * Handles camera open, disconnect and error events for a Camera2VideoFragment by storing or
 * clearing its cameraDevice. In each case it releases the fragment's cameraOpenCloseLock, so that
 * an open or close waiting on the lock can continue.
 */
package io.aida.plato.components.camera;

import android.app.Activity;
import android.hardware.camera2.CameraDevice;

class CameraStateCallback extends CameraDevice.StateCallback {
    final Camera2VideoFragment fragment;

    CameraStateCallback(Camera2VideoFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onOpened(CameraDevice cameraDevice) {
        fragment.cameraDevice = cameraDevice;
        fragment.createCameraPreviewSession();
        fragment.cameraOpenCloseLock.release();
        if (null != fragment.textureView) {
            // Once the device is open, the preview transform is computed again for the texture
            // view's current size.
            fragment.configureTransform(fragment.textureView.getWidth(), fragment.textureView.getHeight());
        }
    }

    @Override
    public void onDisconnected(CameraDevice cameraDevice) {
        fragment.cameraOpenCloseLock.release();
        cameraDevice.close();
        fragment.cameraDevice = null;
    }

    @Override
    public void onError(CameraDevice cameraDevice, int error) {
        fragment.cameraOpenCloseLock.release();
        cameraDevice.close();
        fragment.cameraDevice = null;
        // On error the hosting activity is finished, which ends the camera screen; a detached
        // fragment returns no activity, so the null check skips this step.
        Activity activity = fragment.getActivity();
        if (null != activity) {
            activity.finish();
        }
    }
}
