/*
 * Opens a company's detail screen when a list row is tapped. It opens the edit modal if the owning
 * adapter is editable, and the read-only modal otherwise. Both paths pass the adapter's level and
 * the row's current company, serialised with toString, as intent extras.
 */
package io.aida.plato.activities.marketplace;

import android.content.Intent;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

class CompanyItemClickListener implements View.OnClickListener {

    final CompanyListAdapter.CompanyViewHolder viewHolder;
    final CompanyListAdapter adapter;

    CompanyItemClickListener(CompanyListAdapter.CompanyViewHolder viewHolder, CompanyListAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        // editable is read at click time, not when the row is bound, so changing the adapter's
        // flag also affects rows already on screen.
        if(adapter.editable) {
            Intent intent = new Intent(adapter.context, EditCompanyModalActivity.class);
            IntentBuilder intentBuilder = new IntentBuilder(intent);
            intentBuilder.put("level", adapter.level);
            // The holder's company is reset on every bind, so a recycled row sends the company it
            // shows now.
            intentBuilder.put("company", viewHolder.company.toString());
            intentBuilder.apply();
            adapter.context.startActivity(intent);
        } else {
            Intent intent = new Intent(adapter.context, CompanyModalActivity.class);
            IntentBuilder intentBuilder = new IntentBuilder(intent);
            intentBuilder.put("level", adapter.level);
            intentBuilder.put("company", viewHolder.company.toString());
            intentBuilder.apply();
            adapter.context.startActivity(intent);
        }
    }
}
