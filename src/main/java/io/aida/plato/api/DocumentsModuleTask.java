/*
 * A Task that, when executed, pushes everything held by a CataloguesLoader built from this
 * feature's id and the organisation key.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.util.Task;

class DocumentsModuleTask implements Task {

    final ModuleLoader owner;
    final Context context;
    final SiteFeature item;
    final OrganisationKey session;

    DocumentsModuleTask(ModuleLoader owner, Context context, SiteFeature item, OrganisationKey session) {
        this.owner = owner;
        this.context = context;
        this.item = item;
        this.session = session;
    }

    @Override
    public void execute() {
        // A new loader is built on every execute, so nothing carries over between runs.
        new CataloguesLoader(this.context, this.item.getId(), this.session).pushAll();
    }
}
