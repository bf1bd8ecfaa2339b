/*
 * Sync task for one learning feature: each run pushes, from fresh repositories keyed by the
 * feature's id, pending viewed records, then answers, then assessments.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.util.Task;

class LearningModuleTask implements Task {

    /**
     * The loader is held but not used by execute.
     */
    final ModuleLoader owner;
    final Context context;
    final SiteFeature item;
    final OrganisationKey session;

    LearningModuleTask(ModuleLoader owner, Context context, SiteFeature item, OrganisationKey session) {
        this.owner = owner;
        this.context = context;
        this.item = item;
        this.session = session;
    }

    @Override
    public void execute() {
        // The three syncs run in order; an exception from one skips the ones after it.
        new ViewedRecordStore(this.context, this.item.getId(), this.session).pushAll();

        new AnswerStore(this.context, this.item.getId(), this.session).pushAll();

        // This is the same assessment push the assessments task runs for its feature.
        new AssessmentRepository(this.context, this.item.getId(), this.session).pushAll();
    }
}
