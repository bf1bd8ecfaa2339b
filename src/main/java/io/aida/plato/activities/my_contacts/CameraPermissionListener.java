/*
 * Reacts to the camera permission being granted by turning on continuous QR decoding in the scan
 * fragment's barcode view, with a QrResultHandler bound to this listener.
 */
package io.aida.plato.activities.my_contacts;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

import kotlin.jvm.internal.Intrinsics;

import app.ids2.ViewIds;

public final class CameraPermissionListener extends BasePermissionListener {
    final ScanContactFragment fragment;

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // bind barcode view to listener
        DecoratedBarcodeView view = (DecoratedBarcodeView) fragment.findCachedView(ViewIds.barcode_scanner);
        // The view is looked up via the fragment's view cache; if it is absent, a
        // NullPointerException is thrown instead of decoding.
        if (view == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        view.decodeContinuous(new QrResultHandler(this));
    }

    CameraPermissionListener(ScanContactFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
