/*
 * Starts the settings screen for the current site, passing the level and the site's organisation
 * id as extras.
 */
package io.aida.plato.activities.ticket_master;

import android.content.Intent;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

/**
 * Opens the site's settings for a result, so their Exit closes the tickets screen too.
 */
final class OpenSettingsClickListener implements View.OnClickListener {
    final TMTicketsActivity activity;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, TMSettingsActivity.class);
        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level", this.activity.level);
        builder.put("organisation_id", this.activity.organisation.getId());
        builder.apply();
        // TMTicketsActivity.onActivityResult does not check request code 1. Any RESULT_OK closes
        // it.
        this.activity.startActivityForResult(intent, 1);
    }

    OpenSettingsClickListener(TMTicketsActivity activity) {
        this.activity = activity;
    }
}
