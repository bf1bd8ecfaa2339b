/*
 * Final step of ItemLoadTask's job: it reports the parsed Site as a success to the task's
 * callback, without caching it.
 */
package io.aida.plato.api;

import com.arasthel.asyncjob.AsyncJob.AsyncResultAction;

import io.aida.plato.model.Site;

class ItemResultCallback implements AsyncResultAction<Site> {

    final ItemLoadTask owner;

    ItemResultCallback(ItemLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Site site) {
        owner.callback.onResult(true, site);
    }
}
