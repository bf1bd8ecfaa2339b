/*
 * Handles a choice in the image picker sheet by asking Dexter for the matching permission: storage
 * read for the gallery, camera for a new photo. CameraPermissionListener then launches the camera
 * once granted.
 */
package io.aida.plato.activities.blog;

import android.view.MenuItem;

import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.karumi.dexter.Dexter;

import org.jetbrains.annotations.NotNull;
import org.rics.india.R;

class PickerMenuListener implements MenuSheetView.OnMenuItemClickListener {

    final PostNewBlogActivity activity;

    PickerMenuListener(PostNewBlogActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(@NotNull MenuItem menuItem) {
        // The sheet is dismissed before any permission prompt appears, and items other than the
        // two known ids only dismiss it.
        if(this.activity.bottomSheet.isSheetShowing()) {
            this.activity.bottomSheet.dismissSheet();
        }
        if(menuItem.getItemId() == R.id.from_gallery) {
            Dexter
                    .withActivity(activity)
                    .withPermission("android.permission.READ_EXTERNAL_STORAGE")
                    .withListener(new  GalleryPermissionListener(this))
                    .check();
        } else if(menuItem.getItemId() == R.id.take_photo) {
            Dexter
                    .withActivity(activity)
                    .withPermission("android.permission.CAMERA")
                    .withListener( new CameraPermissionListener(this))
                    .check();
        }
        // Returns true for every item, marking the click as handled.
        return true;
    }

}
