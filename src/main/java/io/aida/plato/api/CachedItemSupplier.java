/*
 * Background step of the job that ItemsLoadCallback starts: it turns the response string into a
 * Site through the owner's store.readOrganisation.
 */
package io.aida.plato.api;

import com.arasthel.asyncjob.AsyncJob.AsyncAction;

import io.aida.plato.model.Site;

class CachedItemSupplier implements AsyncAction<Site> {

    final ItemsLoadCallback owner;
    final String json;

    CachedItemSupplier(ItemsLoadCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public Site doAsync() {
        return owner.store.readOrganisation(json);
    }
}
