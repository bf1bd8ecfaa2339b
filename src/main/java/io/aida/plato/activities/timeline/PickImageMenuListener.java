/*
 * Handles picks from the image-source bottom sheet: the sheet is dismissed first, then Dexter
 * checks the permission the chosen source needs. The gallery option asks for READ_EXTERNAL_STORAGE
 * and passes the outcome to GalleryPermissionListener. The camera option asks for CAMERA, and
 * CameraPermissionListener launches the camera once it is granted.
 */
package io.aida.plato.activities.timeline;

import android.Manifest;
import android.view.MenuItem;

import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.karumi.dexter.Dexter;

import org.rics.india.R;

class PickImageMenuListener implements MenuSheetView.OnMenuItemClickListener {

    final SendNotificationActivity activity;

    PickImageMenuListener(SendNotificationActivity activity) {
        this.activity = activity;
    }

    @Override public boolean onMenuItemClick(MenuItem item) {
        if (activity.bottomSheet.isSheetShowing()) {
            activity.bottomSheet.dismissSheet();
        }
        if (item.getItemId() == R.id.from_gallery) {
            Dexter.withActivity(activity).withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(new GalleryPermissionListener(this))
                    .check();
        } else if (item.getItemId() == R.id.take_photo) {
            Dexter.withActivity(activity).withPermission(Manifest.permission.CAMERA)
                    .withListener(new CameraPermissionListener(this))
                    .check();
        }
        // Every item is reported as handled, including an id that matches neither option.
        return true;
    }
}
