/*
 * Click handler that opens the phone dialer with the venue's number filled in; it does nothing
 * when there is no single venue or the phone is null or empty.
 */
package io.aida.plato.info;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.aida.plato.model.VenueDetails;

import kotlin.jvm.internal.Intrinsics;

final class DialClickListener implements View.OnClickListener {
    final InfoFragment outer;

    @Override
    public final void onClick(View it) {
        VenueDetails info = outer.getInfoHolder().getSingle();
        if (info != null && info.getPhone() != null && info.getPhone().length() > 0) {
            // ACTION_DIAL only fills in the dialer; for phone 12345 the URI is tel:12345.
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + info.getPhone()));
            Activity activity = outer.getActivity();
            if (activity != null) {
                activity.startActivity(intent);
            } else {
                // With no attached activity the click ends in a NullPointerException.
                Intrinsics.throwNpe();
                throw null;
            }
        }

    }

    DialClickListener(InfoFragment outer) {
        this.outer = outer;
    }
}
