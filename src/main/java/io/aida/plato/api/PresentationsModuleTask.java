/*
 * A Task that, for one site feature, creates a ViewedRecordStore keyed by that feature's id and
 * calls its pushAll.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.util.Task;

class PresentationsModuleTask implements Task {

    final ModuleLoader owner;
    final Context context;
    final SiteFeature item;
    final OrganisationKey session;

    PresentationsModuleTask(ModuleLoader owner, Context context, SiteFeature item, OrganisationKey session) {
        this.owner = owner;
        this.context = context;
        this.item = item;
        this.session = session;
    }

    @Override
    public void execute() {
        new ViewedRecordStore(this.context, this.item.getId(), this.session).pushAll();
    }
}
