/*
 * Handles picks from the upload bottom sheet. The sheet is closed first. The gallery item then
 * asks Dexter for storage read permission and the photo item asks for camera permission, each with
 * its own listener that holds this object.
 */
package io.aida.plato.activities.timeline;

import android.view.MenuItem;

import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.karumi.dexter.Dexter;

import org.rics.india.R;

class BottomSheetMenuListener implements MenuSheetView.OnMenuItemClickListener {
    final TimelineFragment fragment;

    BottomSheetMenuListener(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (this.fragment.bottomSheet.isSheetShowing()) {
            this.fragment.bottomSheet.dismissSheet();
        }

        if (menuItem.getItemId() == R.id.from_gallery) {
            Dexter.withActivity(this.fragment.getActivity()).withPermission("android.permission.READ_EXTERNAL_STORAGE").withListener(new GalleryPermissionListener(this)).check();
        } else if (menuItem.getItemId() == R.id.take_photo) {
            Dexter.withActivity(this.fragment.getActivity()).withPermission("android.permission.CAMERA").withListener(new TimelineCameraPermissionListener(this)).check();
        }

        // Any other item id does nothing, but the click is still reported as handled.
        return true;
    }
}
