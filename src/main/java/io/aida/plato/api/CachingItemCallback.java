/*
 * Final step of the ItemsLoadCallback job. It puts the parsed Site into SharedCache under its id
 * first, and only then reports success to the owner's callback.
 */
package io.aida.plato.api;

import com.arasthel.asyncjob.AsyncJob.AsyncResultAction;

import io.aida.plato.model.Site;

class CachingItemCallback implements AsyncResultAction<Site> {

    final ItemsLoadCallback owner;

    CachingItemCallback(ItemsLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Site site) {
        SharedCache.getInstance().put(site.getId(), site);
        owner.callback.onResult(true, site);
    }
}
