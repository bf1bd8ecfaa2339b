package io.aida.plato.activities.ticket_master;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Site;
import io.aida.plato.util.Toaster;

/**
 * Reports the result of saving the organisation from settings. Both outcomes use info toasts, and
 * the returned Site is ignored.
 */
public final class SettingsSyncResultCallback extends Callback<Site> {
    final SyncClickListener parent;

    @Override
    public void onResult(boolean success, Site organisation) {
        if (success) {
            Toaster.show(this.parent.activity, "Loaded successfully");
        } else {
            Toaster.show(this.parent.activity, "Loading failed");
        }

    }

    SettingsSyncResultCallback(SyncClickListener parent) {
        this.parent = parent;
    }

}
