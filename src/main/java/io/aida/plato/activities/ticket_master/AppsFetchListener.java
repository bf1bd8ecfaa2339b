/*
 * Callback for the organisations fetch. On every result it first hides the fetch indicator, then
 * either keeps and lists the organisations or reports the failure.
 */
package io.aida.plato.activities.ticket_master;

import android.view.View;

import app.ids2.ViewIds;
import io.aida.plato.api.Callback;
import io.aida.plato.model.OrganisationList;
import io.aida.plato.util.Toaster;

/**
 * Shows the organisations fetched for the author; a failed fetch may be retried on the next
 * resume.
 */
final class AppsFetchListener extends Callback<OrganisationList> {
    final TMHomeActivity activity;

    @Override
    public void onResult(boolean success, OrganisationList apps) {
        this.activity._$_findCachedViewById(ViewIds.data_fetch_indicator).setVisibility(View.GONE);
        // A success flag with a null list is handled as a failure.
        if (success && apps != null) {
            // The fetched list is stored before populateList runs, so the list is drawn from this
            // result.
            TMHomeActivity.setApps(this.activity, apps);
            TMHomeActivity.populateList(this.activity);
        } else {
            TMHomeActivity.setDataLoaded(this.activity, false);
            Toaster.showError(this.activity, "Loading organisations failed");
        }
    }

    AppsFetchListener(TMHomeActivity activity) {
        this.activity = activity;
    }
}
