/*
 * When clicked, saves the organisation shown in settings through the activity's repository;
 * SettingsSyncResultCallback toasts the outcome and, on success, fetches the organisation's
 * published tickets.
 */
package io.aida.plato.activities.ticket_master;

import android.view.View;

final class SyncClickListener implements View.OnClickListener {
    final TMSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        TMSettingsActivity.getSubOrganisationsService(this.activity).saveOrganisation(
                TMSettingsActivity.getOrganisation(this.activity), new SettingsSyncResultCallback(this), true);
    }

    SyncClickListener(TMSettingsActivity activity) {
        this.activity = activity;
    }
}
