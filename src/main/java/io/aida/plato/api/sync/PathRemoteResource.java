/*
 * Adapts EntityRepository so a subclass only decides how a record key maps to a URL. buildUrl
 * forwards each key to getItemUrl, and the stored endpoint is there for building that URL.
 */
package io.aida.plato.api.sync;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.UserService;
import io.aida.plato.d.sync.EntityRepository;
import io.aida.plato.model.Item;
import io.aida.plato.repository.base.UserItemRepository;

/**
 * Per-user record store of one feature (endpoint) whose records are sent to getItemUrl(key).
 */
public abstract class PathRemoteResource<T extends Item> extends EntityRepository<T> {

    protected final String endpoint;

    public PathRemoteResource(Context context, String endpoint, OrganisationKey session, UserItemRepository<T> cache) {
        super(context, session, cache);
        this.endpoint = endpoint;
    }

    public abstract String getItemUrl(String key);

    @Override
    public String buildUrl(String key) {
        // Whatever getItemUrl returns, null included, is passed on unchanged as the record's URL.
        return getItemUrl(key);
    }
}
