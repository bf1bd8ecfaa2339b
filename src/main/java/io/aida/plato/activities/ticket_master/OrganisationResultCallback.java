/*
 * Finishes the save started by GetOrganisationButtonListener, reaching the row's views and adapter
 * through that listener's holder. Whatever the outcome, it stops and hides the progress wheel. On
 * success it reloads the adapter's local organisation list from the repository, refreshes every
 * row and opens TMTicketsActivity for the saved organisation. On failure it brings back the Get
 * button.
 */
package io.aida.plato.activities.ticket_master;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.pnikosis.materialishprogress.ProgressWheel;

import app.ids2.ViewIds;
import io.aida.plato.api.Callback;
import io.aida.plato.model.OrganisationList;
import io.aida.plato.model.Site;
import io.aida.plato.util.IntentBuilder;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class OrganisationResultCallback extends Callback<Site> {
    final GetOrganisationButtonListener clickListener;

    OrganisationResultCallback(GetOrganisationButtonListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(boolean success, Site site) {
        View itemView = this.clickListener.holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        ((ProgressWheel)itemView.findViewById(ViewIds.loading)).stopSpinning();
        itemView = this.clickListener.holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        View view = (ProgressWheel)itemView.findViewById(ViewIds.loading);
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView.loading");
        view.setVisibility(View.GONE);
        if(success) {
            OrganisationsAdapter adapter = this.clickListener.holder.adapter;
            // The adapter's local list is replaced with whatever the repository now returns.
            // TicketsButtonListener checks this list by id before it will open tickets.
            ArrayList organisations = OrganisationsAdapter.getSubOrganisationsService(adapter).getAll();
            Intrinsics.checkExpressionValueIsNotNull(organisations, "subOrganisationsService.getAllLocal()");
            OrganisationsAdapter.setLocalOrgs(adapter, (OrganisationList)organisations);
            // notifyDataSetChanged rebinds all rows so they reflect the replaced list.
            adapter.notifyDataSetChanged();
            Intent intent = new Intent(OrganisationsAdapter.getContext(adapter), TMTicketsActivity.class);
            IntentBuilder builder = new IntentBuilder(intent);
            builder.put("level", OrganisationsAdapter.getLevel(adapter));
            // The id comes from the returned site, not from the row's organisation; a null site
            // puts a null id into the intent.
            builder.put("organisation_id", site != null?site.getId():null);
            builder.apply();
            OrganisationsAdapter.getContext(adapter).startActivity(intent);
        } else {
            itemView = this.clickListener.holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            // On failure the Get button is shown again so the user can see the
            // row is still unsaved.
            view = (Button)itemView.findViewById(ViewIds.get);
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView.get");
            view.setVisibility(View.VISIBLE);
            view.setEnabled(true);
        }
    }
}
