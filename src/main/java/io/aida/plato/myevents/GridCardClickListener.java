/*
 * Handles taps on grid tiles. The create tile, whose site id is "-1", opens the job editor through
 * the adapter, and any other tile opens its site in PreSplashActivity. The job path needs a
 * Workforce feature in the cached organisation and job settings that have a default transition;
 * when the cache lacks such settings, they are fetched first.
 */
package io.aida.plato.myevents;

import android.content.Intent;
import android.view.View;

import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.container.splash.PreSplashActivity;
import io.aida.plato.api.JobConfigRepository;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.JobSettings;
import io.aida.plato.util.IntentBuilder;

class GridCardClickListener implements View.OnClickListener {
    final SubOrganisationsGridAdapter.GridCardHolder holder;
    final SubOrganisationsGridAdapter adapter;

    GridCardClickListener(SubOrganisationsGridAdapter.GridCardHolder holder, SubOrganisationsGridAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The "-1" id marks the tile that populateGrids appends when the settings allow creating
        // apps.
        if (holder.organisation.getId().equals("-1")) {
            SiteFeature jobs = adapter.level.createStore(adapter.context).getCachedOrganisation().getFeatures().findByType("Workforce");
            // Without a Workforce feature, tapping the create tile does nothing.
            if (jobs != null) {
                JobConfigRepository repository = new JobConfigRepository(adapter.context, jobs.getId(), adapter.level);
                JobSettings jobSettings = repository.getCached();
                // openJobEditor dereferences the default transition, so cached settings without
                // one are refetched, and the editor then opens from JobLoadCallback.
                if (jobSettings == null || jobSettings.getJobStates().getDefaultTransition() == null) {
                    repository.fetch(new JobLoadCallback(this));
                } else {
                    adapter.openJobEditor(jobSettings);
                }
            }

        } else {
            OrganisationKey level = holder.organisation.getOrganisationKey();
            Intent intent = new Intent(adapter.context, PreSplashActivity.class);
            IntentBuilder intentBuilder = new IntentBuilder(intent);
            intentBuilder.put("level", level);
            intentBuilder.apply();
            adapter.context.startActivity(intent);
        }
    }
}
