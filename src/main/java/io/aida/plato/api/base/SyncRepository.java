package io.aida.plato.api.base;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.UserService;
import io.aida.plato.d.sync.EntityRepository;
import io.aida.plato.model.Item;
import io.aida.plato.repository.base.UserItemRepository;

/**
 * Per-user record store of one feature (name); subclasses build the URL from session and name.
 */
public abstract class SyncRepository<T extends Item> extends EntityRepository<T> {

    protected final String name;

    public SyncRepository(Context context, String name, OrganisationKey session, UserItemRepository<T> cache) {
        super(context, session, cache);
        this.name = name;
    }
}
