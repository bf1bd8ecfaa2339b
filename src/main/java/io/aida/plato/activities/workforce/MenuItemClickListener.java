/*
 * Handles a choice from the photo menu in WorkforceJobFragment's bottom sheet. It closes the sheet
 * if it is showing, then asks the fragment for storage permission to pick a gallery image or for
 * camera permission to take a photo.
 */
package io.aida.plato.activities.workforce;

import android.view.MenuItem;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;

import kotlin.jvm.internal.Intrinsics;

import org.rics.india.R;

import app.ids2.ViewIds;

final class MenuItemClickListener implements MenuSheetView.OnMenuItemClickListener {

    MenuItemClickListener(WorkforceJobFragment workforceJobFragment) {
        this.fragment = workforceJobFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        BottomSheetLayout bottomsheet = (BottomSheetLayout) fragment.findCachedView(ViewIds.bottomsheet);
        if (bottomsheet == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The sheet is dismissed before either request, and also when the item matches neither
        // menu id.
        if (bottomsheet.isSheetShowing()) {
            BottomSheetLayout bottomsheet2 = (BottomSheetLayout) fragment.findCachedView(ViewIds.bottomsheet);
            if (bottomsheet2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            bottomsheet2.dismissSheet();
        }
        Intrinsics.checkExpressionValueIsNotNull(menuItem, "item");
        if (menuItem.getItemId() == R.id.from_gallery) {
            fragment.requestStoragePermission(1001, "image/*");
        } else if (menuItem.getItemId() == R.id.take_photo) {
            fragment.requestCameraPermission();
        }
        return true;
    }

    final WorkforceJobFragment fragment;
}
