/*
 * Dexter callback for a request for several permissions. When every permission is granted on API
 * 21 or later, it opens CameraActivity with the maximum video length and the feature id. The
 * result returns to the fragment under request code 1012.
 */
package io.aida.plato.activities.timeline;

import android.content.Intent;
import android.os.Build;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener;

import io.aida.plato.components.camera.CameraActivity;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Toaster;

class VideoPermissionListener extends BaseMultiplePermissionsListener {

    final TimelineFragment fragment;

    VideoPermissionListener(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // If any permission is denied, nothing happens, not even a message.
        if (report.areAllPermissionsGranted()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent cameraIntent = new Intent(fragment.getActivity(), CameraActivity.class);
                IntentBuilder intentBuilder = new IntentBuilder(cameraIntent);
                intentBuilder.put("max_video_length", fragment.permissions.getMaxVideoLength());
                intentBuilder.put("feature_id", fragment.featureId);
                intentBuilder.apply();
                fragment.startActivityForResult(cameraIntent, 1012);
            } else {
                // Older devices get only this toast, and no camera screen opens.
                Toaster.show(fragment.getActivity(), "Requires android 5.0 LOLLIPOP and above to record video");
            }
        }
    }

}
