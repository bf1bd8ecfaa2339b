/*
 * Opens TMAnalyticsActivity for the organisation in settings, passing the level and organisation
 * id as the "level" and "organisation_id" extras, the same keys used when the location picker and
 * ticket screens are started.
 */
package io.aida.plato.activities.ticket_master;

import android.content.Intent;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

final class OpenAnalyticsClickListener implements View.OnClickListener {
    final TMSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, TMAnalyticsActivity.class);
        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level", TMSettingsActivity.getLevel(this.activity));
        builder.put("organisation_id", TMSettingsActivity.getOrganisation(this.activity).getId());
        builder.apply();
        this.activity.startActivity(intent);
    }

    OpenAnalyticsClickListener(TMSettingsActivity activity) {
        this.activity = activity;
    }
}
