/*
 * A Task that, for one feature, first pushes its interaction records, then reads the cached job
 * settings and pushes job logs using the worker flag from those settings. Settings must already be
 * cached, because isWorker is called on the getCached result without a null check. The interaction
 * push runs before that call is reached.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.JobSettings;
import io.aida.plato.util.Task;

class WorkforceModuleTask implements Task {

    final ModuleLoader owner;
    final Context context;
    final SiteFeature item;
    final OrganisationKey session;

    WorkforceModuleTask(ModuleLoader owner, Context context, SiteFeature item, OrganisationKey session) {
        this.owner = owner;
        this.context = context;
        this.item = item;
        this.session = session;
    }

    @Override
    public void execute() {
        new InteractionRepository(this.context, this.item.getId(), this.session).pushAll();

        JobConfigRepository configRepository = new JobConfigRepository(this.context,
                this.item.getId(),
                this.session
        );

        JobSettings settings = configRepository.getCached();

        new JobLogRepository(this.context, this.item.getId(), this.session, settings.isWorker()).pushAll();
    }
}
