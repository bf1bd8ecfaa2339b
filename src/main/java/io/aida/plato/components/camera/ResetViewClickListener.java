/*
 * Returns from review to recording: it leaves review mode, shows the record controls and camera
 * preview again, hides the recorded-video view and the save button, and starts a new preview
 * session.
 */
package io.aida.plato.components.camera;

import android.view.View;

class ResetViewClickListener implements View.OnClickListener {
    final Camera2VideoFragment fragment;

    ResetViewClickListener(Camera2VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.reviewMode = false;

        fragment.recordControls.setVisibility(View.VISIBLE);
        fragment.textureView.setVisibility(View.VISIBLE);
        fragment.videoResultView.setVisibility(View.GONE);

        fragment.saveButton.setVisibility(View.GONE);

        //We don't reset the video length
        fragment.createCameraPreviewSession();
    }
}
