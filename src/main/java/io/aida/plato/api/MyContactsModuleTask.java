/*
 * Task that pushes one feature's stored contact entities when run, by building a MyContacts
 * repository for the feature id and organisation key and calling pushAll on it.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.util.Task;

class MyContactsModuleTask implements Task {

    final ModuleLoader coordinator;
    final Context context;
    final SiteFeature section;
    final OrganisationKey session;

    MyContactsModuleTask(ModuleLoader coordinator, Context context, SiteFeature section,
            OrganisationKey session) {
        this.coordinator = coordinator;
        this.context = context;
        this.section = section;
        this.session = session;
    }

    @Override
    public void execute() {
        // A new repository is built on every run, so no state carries over between executions.
        new MyContacts(context, section.getId(), session).pushAll();
    }
}
