/*
 * Adapts EntityRepository for rating records by forwarding buildUrl to buildRatingPath. Subclasses
 * map a record key to a path, and the feature endpoint is kept for that purpose.
 */
package io.aida.plato.api.sync;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.UserService;
import io.aida.plato.d.sync.EntityRepository;
import io.aida.plato.model.Item;
import io.aida.plato.repository.base.UserItemRepository;

/**
 * Per-user rating store of one feature (endpoint) whose records are sent to buildRatingPath(key).
 */
public abstract class ResourceBase<T extends Item> extends EntityRepository<T> {

    protected final String endpoint;

    public ResourceBase(Context context, String endpoint, OrganisationKey session, UserItemRepository<T> cache) {
        super(context, session, cache);
        this.endpoint = endpoint;
    }

    /**
     * Receives exactly the key EntityRepository passes to buildUrl, with no prefix or check added
     * in between.
     */
    public abstract String buildRatingPath(String key);

    @Override
    public String buildUrl(String key) {
        return buildRatingPath(key);
    }
}
