package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Feature2;
import io.aida.plato.util.Task;

class LearningModuleTask implements Task {

    final ModuleLoader owner;
    final Context context;
    final Feature2 item;
    final OrganisationKey session;

    LearningModuleTask(ModuleLoader owner, Context context, Feature2 item, OrganisationKey session) {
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

        new AssessmentRepository(this.context, this.item.getId(), this.session).pushAll();
    }
}
