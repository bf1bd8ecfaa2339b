/*
 * Opens TMSelectLocationActivity from settings with the current level and organisation id as the
 * "level" and "organisation_id" extras. The extras are put on the builder and applied before the
 * activity starts, and SelectLocationFinishClickListener closes that screen on click.
 */
package io.aida.plato.activities.ticket_master;

import android.content.Intent;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

final class OpenSelectLocationClickListener implements View.OnClickListener {
    final TMSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, TMSelectLocationActivity.class);
        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level", TMSettingsActivity.getLevel(this.activity));
        builder.put("organisation_id", TMSettingsActivity.getOrganisation(this.activity).getId());
        builder.apply();
        this.activity.startActivity(intent);
    }

    OpenSelectLocationClickListener(TMSettingsActivity activity) {
        this.activity = activity;
    }
}
