/*
 * Save handler that, while the fragment is attached, returns the recorded file's path to the
 * caller as a RESULT_OK intent with a video_path extra and finishes the activity.
 */
package io.aida.plato.components.camera;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

class SaveVideoClickListener implements View.OnClickListener {
    final Camera2VideoFragment fragment;

    SaveVideoClickListener(Camera2VideoFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (null != fragment.getActivity()) {
            //Return the activity result
            Log.d("Camera2VideoFragment", "Video saved: " + fragment.videoPath);
            Intent intent = new Intent();
            intent.putExtra("video_path", fragment.videoPath);
            fragment.getActivity().setResult(Activity.RESULT_OK, intent);
            fragment.getActivity().finish();
        }
        // The path is cleared in both cases, so a click while detached also discards it.
        fragment.videoPath = null;
    }
}
