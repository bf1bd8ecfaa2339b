package io.aida.plato.api;

import f.a.a.c_2.c_3;

import io.aida.plato.model.Site;

/**
 * Caches the site under its id before reporting success to the owner's callback.
 */
class CachingItemCallback implements c_3<Site> {

    final ItemsLoadCallback owner;

    CachingItemCallback(ItemsLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void a(Site site) {
        SharedCache.getInstance().put(site.getId(), site);
        owner.callback.onResult(true, site);
    }
}
