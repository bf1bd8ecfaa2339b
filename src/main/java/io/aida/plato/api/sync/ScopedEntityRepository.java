/*
 * Holds the two values a subclass needs to form record URLs, the feature endpoint and the
 * organisation key. EntityRepository handles caching and sync with the given user store.
 */
package io.aida.plato.api.sync;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.UserService;
import io.aida.plato.d.sync.EntityRepository;
import io.aida.plato.model.Item;
import io.aida.plato.repository.base.UserItemRepository;

/**
 * Per-user record store of one feature (endpoint); subclasses build the URL from
 * organisationKey and endpoint.
 */
public abstract class ScopedEntityRepository<T extends Item> extends EntityRepository<T> {

    protected final String endpoint;
    /**
     * This is the same object passed to super as the session, kept in a field of its own so
     * subclasses can use it directly.
     */
    protected final OrganisationKey organisationKey;

    public ScopedEntityRepository(Context context, String endpoint, OrganisationKey organisationKey, UserItemRepository<T> cache) {
        super(context, organisationKey, cache);
        this.endpoint = endpoint;
        this.organisationKey = organisationKey;
    }
}
