/*
 * Handles the join button of a search result. A site not yet joined is first cached and loaded for
 * its own level. Then, joined or not, the search bar closes and the site opens in
 * PreSplashActivity with its key as the "level" extra.
 */
package io.aida.plato.myevents;

import android.content.Intent;
import android.view.View;

import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.container.splash.PreSplashActivity;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.util.IntentBuilder;

class JoinButtonClickListener implements View.OnClickListener {
    final SubOrganisationsSearchAdapter.SearchCardHolder holder;
    final SubOrganisationsSearchAdapter adapter;

    JoinButtonClickListener(SubOrganisationsSearchAdapter.SearchCardHolder holder, SubOrganisationsSearchAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        final OrganisationKey level = holder.organisation.getOrganisationKey();

        // Membership is checked with containsId against the list the adapter read when it was
        // built; an already joined site skips caching and loading and is only opened.
        if (!adapter.joinedOrganisations.containsId(holder.organisation)) {
            adapter.subOrganisationsService.cacheEntity(holder.organisation, false);
            OrganisationRepository organisationsService = new OrganisationRepository(adapter.context, level);
            organisationsService.loadOrganisation(holder.organisation);
        }
        adapter.searchableComponent.close();
        Intent intent = new Intent(adapter.context, PreSplashActivity.class);
        IntentBuilder intentBuilder = new IntentBuilder(intent);
        intentBuilder.put("level", level);
        intentBuilder.apply();
        adapter.context.startActivity(intent);
    }
}
