/*
 * Runs as a Task that syncs stored survey answers for one feature: execute builds an AnswerStore
 * from the held context, the section's id and the session, then calls pushAll on it.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.util.Task;

class SurveysModuleTask implements Task {

    final ModuleLoader coordinator;
    final Context context;
    /**
     * Read only in execute, where its id becomes the feature id.
     */
    final SiteFeature section;
    final OrganisationKey session;

    SurveysModuleTask(ModuleLoader coordinator, Context context, SiteFeature section,
            OrganisationKey session) {
        this.coordinator = coordinator;
        this.context = context;
        this.section = section;
        this.session = session;
    }

    /**
     * Syncs the signed-in attendee's stored survey answers of this section's feature.
     */
    @Override
    public void execute() {
        new AnswerStore(context, section.getId(), session).pushAll();
    }
}
