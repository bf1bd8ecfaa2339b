/*
 * Opens SponsorModalActivity for the tapped sponsor row. It passes the adapter's organisation key
 * under "level" and the sponsor, turned into a string with toString(), under "sponsor";
 * SponsorModalActivity parses that string back with JsonUtils.
 */
package io.aida.plato.activities.sponsors;

import android.content.Intent;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

class SponsorClickListener implements View.OnClickListener {

    final SponsorsAdapter.SponsorViewHolder holder;

    final SponsorsAdapter adapter;

    SponsorClickListener(SponsorsAdapter.SponsorViewHolder holder, SponsorsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {

        Intent intent = new Intent(adapter.context, SponsorModalActivity.class);

        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level", adapter.organisationKey);
        // holder.sponsor is read when the row is tapped, so this listener, created once per view
        // holder, always sends the sponsor most recently bound in onBindViewHolder.
        builder.put("sponsor", holder.sponsor.toString());
        builder.apply();

        adapter.context.startActivity(intent);
    }
}
