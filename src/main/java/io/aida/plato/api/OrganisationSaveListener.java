/*
 * Final step of an organisation save, run when the background job finishes: puts the organisation
 * into the shared cache by id and reports it to the save's callback as a success.
 */
package io.aida.plato.api;

import com.arasthel.asyncjob.AsyncJob.AsyncResultAction;

import io.aida.plato.model.Site;

class OrganisationSaveListener implements AsyncResultAction<Site> {

    final OrganisationSaveTask task;

    OrganisationSaveListener(OrganisationSaveTask task) {
        this.task = task;
    }

    @Override
    public void onResult(Site organisation) {
        SharedCache.getInstance().put(organisation.getId(), organisation);
        task.callback.onResult(true, organisation);
    }
}
