/*
 * Opens TMTicketsActivity for a row's organisation, passing the adapter's level and the
 * organisation id. It does so only when the adapter's local organisation list already contains
 * that organisation by id; otherwise the tap does nothing.
 */
package io.aida.plato.activities.ticket_master;

import android.content.Intent;
import android.view.View;

import io.aida.plato.model.Site;
import io.aida.plato.util.IntentBuilder;

final class TicketsButtonListener implements View.OnClickListener {
    final OrganisationsAdapter.OrganisationViewHolder holder;

    @Override
    public final void onClick(View view) {
        // Rows not yet in the local list fall through silently; OrganisationResultCallback
        // replaces this list after a successful save.
        if(OrganisationsAdapter.getLocalOrgs(this.holder.adapter).containsId(this.holder.getOrganisation())) {
            Intent intent = new Intent(OrganisationsAdapter.getContext(this.holder.adapter), TMTicketsActivity.class);
            IntentBuilder builder = new IntentBuilder(intent);
            builder.put("level", OrganisationsAdapter.getLevel(this.holder.adapter));
            Site organisation = this.holder.getOrganisation();
            builder.put("organisation_id", organisation != null?organisation.getId():null);
            builder.apply();
            OrganisationsAdapter.getContext(this.holder.adapter).startActivity(intent);
        }
    }
    TicketsButtonListener(OrganisationsAdapter.OrganisationViewHolder holder) {
        this.holder = holder;
    }
}
