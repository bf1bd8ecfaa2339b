package io.aida.plato.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * OK on the location permission dialog: opens the app's settings screen, where the location
 * permission can be granted.
 */
final class LocationPermissionListener implements DialogInterface.OnClickListener {
    final Context context;

    LocationPermissionListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }
}
