/*
 * Asks for confirmation before leaving the organisation shown in settings. The dialog is keyed by
 * an OrganisationKey built from the organisation's platform, domain and own ids, and
 * ExitConfirmCallback acts on the answer.
 */
package io.aida.plato.activities.ticket_master;

import android.view.View;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ConfirmDialogs;

final class ExitClickListener implements View.OnClickListener {
    final TMSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        ConfirmDialogs.confirm(this.activity,
                OrganisationKey.of(TMSettingsActivity.getOrganisation(this.activity).getPlatformId(), TMSettingsActivity.getOrganisation(this.activity).getDomainId(), TMSettingsActivity.getOrganisation(this.activity).getId()),
                "Exit " + TMSettingsActivity.getOrganisation(this.activity).getName(), "Are you sure?", new ExitConfirmCallback(this));
    }

    ExitClickListener(TMSettingsActivity activity) {
        this.activity = activity;
    }

}
