package io.aida.plato.activities.ticket_master;

import io.aida.plato.api.Callback;
import io.aida.plato.api.TicketApi;
import io.aida.plato.model.TagList;
import io.aida.plato.model.Site;
import io.aida.plato.util.Toaster;

/**
 * Reports the result of saving the organisation from settings. Both outcomes use info toasts, and
 * success also fetches the returned Site's published tickets.
 */
public final class SettingsSyncResultCallback extends Callback<Site> {
    final SyncClickListener parent;

    @Override
    public void onResult(boolean success, Site organisation) {
        if (success) {
            Toaster.show(this.parent.activity, "Loaded successfully");
            // TicketApi stores the tickets it gets; scans look codes up in them.
            new TicketApi(organisation, this.parent.activity, TMSettingsActivity.getLevel(this.parent.activity))
                    .fetchPublishedTickets("", new Callback<TagList>() {
                        @Override
                        public void onResult(boolean status, TagList tickets) {
                        }
                    });
        } else {
            Toaster.show(this.parent.activity, "Loading failed");
        }

    }

    SettingsSyncResultCallback(SyncClickListener parent) {
        this.parent = parent;
    }

}
