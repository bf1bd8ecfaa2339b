/*
 * Dialog button handler that opens the system location source settings screen from the check-in
 * activity so the user can switch GPS on; the dialog and button index are not used.
 */
package io.aida.plato.activities.challenges.gpscheckin;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenLocationSettingsListener implements DialogInterface.OnClickListener {

    final ChallengeTaskGpsCheckinModalActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        Intent gpsOptionsIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        this.activity.startActivity(gpsOptionsIntent);
    }

    OpenLocationSettingsListener(ChallengeTaskGpsCheckinModalActivity activity) {
        this.activity = activity;
    }
}
