package io.aida.plato.api.sync;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.UserService;
import io.aida.plato.d.sync.EntityRepository;
import io.aida.plato.model.Item;
import io.aida.plato.repository.base.UserItemRepository;

/**
 * Per-user record store of one feature: an EntityRepository that keeps the feature id and the
 * organisation key (level) for the subclasses' URLs.
 */
public abstract class TypedRemoteResource<T extends Item> extends EntityRepository<T> {

    protected final String featureId;
    protected final OrganisationKey level;
    protected final UserService userService;

    public TypedRemoteResource(Context context, String featureId, OrganisationKey level, UserItemRepository<T> cache) {
        super(context, level, cache);
        this.featureId = featureId;
        this.level = level;
        this.userService = helper;
    }
}
