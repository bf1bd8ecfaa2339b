/*
 * Handles a tap on an organisation row's Get button. It disables and hides the button, then shows
 * and spins the row's progress wheel. It then asks the adapter's sub-organisation repository to
 * save the row's organisation. The reply goes to an OrganisationResultCallback built around this
 * listener, which reaches the same holder through it to undo these view changes.
 */
package io.aida.plato.activities.ticket_master;

import android.view.View;
import android.widget.Button;

import com.pnikosis.materialishprogress.ProgressWheel;

import app.ids2.ViewIds;
import io.aida.plato.api.SubOrganisationRepository;
import io.aida.plato.model.Site;

import kotlin.jvm.internal.Intrinsics;

final class GetOrganisationButtonListener implements View.OnClickListener {
    final OrganisationsAdapter.OrganisationViewHolder holder;

    @Override
    public final void onClick(View view) {
        View itemView = this.holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        ((Button)itemView.findViewById(ViewIds.get)).setEnabled(false);
        itemView = this.holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        ((Button)itemView.findViewById(ViewIds.get)).setVisibility(View.GONE);
        itemView = this.holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        View loading = (ProgressWheel)itemView.findViewById(ViewIds.loading);
        Intrinsics.checkExpressionValueIsNotNull(loading, "itemView.loading");
        // The spinner is made visible before it spins, because it stays hidden
        // until this tap.
        loading.setVisibility(View.VISIBLE);
        itemView = this.holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        ((ProgressWheel)itemView.findViewById(ViewIds.loading)).spin();
        // The repository is read from the adapter through a static accessor, so every row's
        // listener uses the adapter's single repository.
        SubOrganisationRepository service = OrganisationsAdapter.getSubOrganisationsService(this.holder.adapter);
        Site organisation = this.holder.getOrganisation();
        // A null organisation throws NullPointerException here, after the button is already hidden
        // and the spinner is running.
        if(organisation == null) {
            Intrinsics.throwNpe();
        }

        // The result arrives at OrganisationResultCallback.onResult, which stops the spinner and
        // either opens the tickets screen or restores the Get button.
        service.saveOrganisation(organisation, new OrganisationResultCallback(this), false);
    }

    GetOrganisationButtonListener(OrganisationsAdapter.OrganisationViewHolder holder) {
        this.holder = holder;
    }
}
