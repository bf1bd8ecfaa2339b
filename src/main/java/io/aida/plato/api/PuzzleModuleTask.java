/*
 * Runs as a Task that sends stored puzzle results for one feature: execute builds a
 * PuzzleResultRepository from the held context, the section's id and the session, then calls
 * pushAll on it.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.util.Task;

class PuzzleModuleTask implements Task {

    final ModuleLoader coordinator;
    final Context context;
    /**
     * Its id serves as the feature id, so it must be non-null when execute runs.
     */
    final SiteFeature section;
    final OrganisationKey session;

    PuzzleModuleTask(ModuleLoader coordinator, Context context, SiteFeature section,
            OrganisationKey session) {
        this.coordinator = coordinator;
        this.context = context;
        this.section = section;
        this.session = session;
    }

    /**
     * Sends the stored puzzle results of this section's feature.
     */
    @Override
    public void execute() {
        new PuzzleResultRepository(context, section.getId(), session).pushAll();
    }
}
