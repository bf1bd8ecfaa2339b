package io.aida.plato.api;

import f.a.a.c_2.c_3;

import io.aida.plato.model.Site;

class ItemResultCallback implements c_3<Site> {

    final ItemLoadTask owner;

    ItemResultCallback(ItemLoadTask owner) {
        this.owner = owner;
    }

    /**
     * Reports the site as success without caching it, unlike CachingItemCallback.
     */
    @Override
    public void a(Site site) {
        owner.callback.onResult(true, site);
    }
}
