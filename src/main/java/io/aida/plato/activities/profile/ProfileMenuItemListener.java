/*
 * Handles the image picker sheet's choices: gallery asks for storage permission with request code
 * 1001 for images, camera asks Dexter for the camera permission and captures when it is granted.
 */
package io.aida.plato.activities.profile;

import android.view.MenuItem;

import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.karumi.dexter.Dexter;

import org.rics.india.R;

class ProfileMenuItemListener implements MenuSheetView.OnMenuItemClickListener {
   final ProfileEditFragment owner;

   ProfileMenuItemListener(ProfileEditFragment owner) {
      this.owner = owner;
   }

   @Override
   public boolean onMenuItemClick(MenuItem item) {
      // The sheet is closed before either picker starts.
      if (this.owner.bottomSheet.isSheetShowing()) {
         this.owner.bottomSheet.dismissSheet();
      }

      if (item.getItemId() == R.id.from_gallery) {
         this.owner.checkStoragePermission(1001, "image/*");
      } else if (item.getItemId() == R.id.take_photo) {
         Dexter.withActivity(this.owner.getActivity()).withPermission("android.permission.CAMERA")
            .withListener(new CameraPermissionListener(this)).check();
      }

      // Returns true for every item, including ids that match neither branch and do nothing.
      return true;
   }
}
