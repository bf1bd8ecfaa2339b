/*
 * Handles taps in ImagePicker's bottom-sheet menu. It first closes the sheet if it is still
 * showing, then routes "from gallery" to the image file picker with request code 1001 and "take
 * photo" to the camera permission flow.
 */
package io.aida.plato.fields;

import android.view.MenuItem;

import com.flipboard.bottomsheet.commons.MenuSheetView;

import org.rics.india.R;

final class PickImageMenuListener implements MenuSheetView.OnMenuItemClickListener {
    final ImagePicker picker;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (this.picker.getBottomSheet().isSheetShowing()) {
            this.picker.getBottomSheet().dismissSheet();
        }

        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(item, "item");
        int itemId = item.getItemId();
        int requestCode = 1001;
        if (itemId == R.id.from_gallery) {
            ImagePicker.pickFileFrom(this.picker, requestCode, "image/*");
        } else if (item.getItemId() == R.id.take_photo) {
            ImagePicker.startCameraFlow(this.picker);
        }

        // Returns true for every item, marking the tap as handled even when neither id matches.
        return true;
    }

    PickImageMenuListener(ImagePicker picker) {
        this.picker = picker;
    }
}
