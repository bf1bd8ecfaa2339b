package io.aida.plato.activities.ticket_master;

import android.content.Intent;
import android.view.View;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Site;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Toaster;

import kotlin.text.StringsKt;

/**
 * Opens a screen (scan or new ticket) for the site at the location chosen in settings. With no
 * location chosen yet it says so and opens nothing.
 */
final class OpenAtLocationClickListener implements View.OnClickListener {
    final TMTicketsActivity activity;
    final Class<?> screen;

    @Override
    public final void onClick(View view) {
        Site organisation = this.activity.organisation;
        // Read with the key that TMSettingsActivity.updateLocationSelection shows the choice with.
        String locationId = AppPreferences.getTmLocation(this.activity, OrganisationKey.of(organisation.getId(), organisation.getDomainId(), organisation.getId()));
        if (StringsKt.isBlank(locationId)) {
            Toaster.showWarning(this.activity, "Choose a location in settings first");
            return;
        }
        Intent intent = new Intent(this.activity, this.screen);
        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level", this.activity.level);
        builder.put("organisation_id", organisation.getId());
        builder.put("location_id", locationId);
        builder.apply();
        this.activity.startActivity(intent);
    }

    OpenAtLocationClickListener(TMTicketsActivity activity, Class<?> screen) {
        this.activity = activity;
        this.screen = screen;
    }
}
