/*
 * Handles the image-source sheet. The sheet closes first, then the chosen item asks for its
 * runtime permission through Dexter: storage read for the gallery, camera for a photo. The
 * permission listeners receive this object so they can reach the fragment once access is granted.
 */
package io.aida.plato.activities.forum;

import android.Manifest;
import android.view.MenuItem;

import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.karumi.dexter.Dexter;

import org.rics.india.R;

class PickImageMenuListener implements MenuSheetView.OnMenuItemClickListener {

    final ForumPostsFragment fragment;

    PickImageMenuListener(ForumPostsFragment owner) {
        fragment = owner;

    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (fragment.bottomSheet.isSheetShowing()) {
            fragment.bottomSheet.dismissSheet();
        }
        if (item.getItemId() == R.id.from_gallery) {
            Dexter.withActivity(fragment.getActivity())
                    .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(new GalleryPermissionListener(PickImageMenuListener.this))
                    .check();
        } else if (item.getItemId() == R.id.take_photo) {
            Dexter.withActivity(fragment.getActivity())
                    .withPermission(Manifest.permission.CAMERA)
                    .withListener(new CameraPermissionListener(PickImageMenuListener.this))
                    .check();
        }

        // Returns true for every item, marking the click as handled even for ids not matched
        // above.
        return true;
    }

}
