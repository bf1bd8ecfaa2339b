/*
 * Handles each QR code read by the continuous scanner. A new text is stored as the fragment's
 * userId; then it plays the beep and vibration, shows the loading view and searches contacts for
 * that id, with ScannedUserCallback handling the reply. Because decoding is continuous, the same
 * code is delivered again and again. The comparison with userId drops those repeats until
 * ClearScanResultRunnable clears the stored id.
 */
package io.aida.plato.activities.my_contacts;

import android.view.View;
import android.widget.LinearLayout;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import io.aida.plato.api.MyContacts;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.ids2.ViewIds;

public final class QrResultHandler implements BarcodeCallback {
    final CameraPermissionListener permissionListener;

    @Override
    public void barcodeResult(BarcodeResult result) {
        Intrinsics.checkParameterIsNotNull(result, "result");
        if (result.getText() != null) {
            // For example, holding code A in view gives A repeatedly; only the first triggers a
            // search, while a different code B is handled at once and replaces A.
            if (!Intrinsics.areEqual((Object) result.getText(), (Object) this.permissionListener.fragment.userId)) {
                this.permissionListener.fragment.userId = result.getText();
                com.google.zxing.client.android.BeepManager tracker = this.permissionListener.fragment.tracker;
                if (tracker == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                tracker.playBeepSoundAndVibrate();
                LinearLayout loadingContainer = (LinearLayout) this.permissionListener.fragment.findCachedView(ViewIds.loading_container);
                if (loadingContainer == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                // The loading view stays up until ScannedUserCallback hides it.
                loadingContainer.setVisibility(View.VISIBLE);
                MyContacts contacts = this.permissionListener.fragment.contactsProvider;
                if (contacts == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                // The search uses the id just stored, so any later repeat of that code is ignored
                // while it runs.
                contacts.searchContacts(this.permissionListener.fragment.userId, new ScannedUserCallback(this));
            }
        }
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {
        // Candidate points are only null-checked; they do not drive any on-screen feedback.
        Intrinsics.checkParameterIsNotNull(resultPoints, "resultPoints");
    }

    QrResultHandler(CameraPermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }
}
