/*
 * Handles a choice from PostPrivateMessageActivity's bottom-sheet menu. It closes the sheet if
 * shown, then uses Dexter to request storage permission for the gallery item or camera permission
 * for the photo item, with listeners that call back into the activity.
 */
package io.aida.plato.activities.posts;

import android.view.MenuItem;

import com.karumi.dexter.Dexter;

import org.rics.india.R;

class PrivateMessageMenuClickListener implements com.flipboard.bottomsheet.commons.MenuSheetView.OnMenuItemClickListener {
    /**
     * Read by the permission listeners as owner.owner to reach the activity.
     */
    final PostPrivateMessageActivity owner;

    PrivateMessageMenuClickListener(PostPrivateMessageActivity activity) {
        owner = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (owner.bottomSheet.isSheetShowing()) {
            owner.bottomSheet.dismissSheet();
        }

        if (item.getItemId() == R.id.from_gallery) {
            Dexter.withActivity(owner)
                    .withPermission("android.permission.READ_EXTERNAL_STORAGE")
                    .withListener(new PrivateMessageGalleryPermissionListener(this)).check();
        } else if (item.getItemId() == R.id.take_photo) {
            Dexter.withActivity(owner)
                    .withPermission("android.permission.CAMERA")
                    .withListener(new PrivateMessageCameraPermissionListener(this)).check();
        }

        // Reports every item as handled, including ids that match neither branch.
        return true;
    }
}
