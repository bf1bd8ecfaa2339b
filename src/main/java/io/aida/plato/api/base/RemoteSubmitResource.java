/*
 * Base for per-user record stores that send a record to one feature endpoint. It keeps the
 * endpoint and the inherited user service in fields, so subclasses can build their requests in
 * submit.
 */
package io.aida.plato.api.base;

import io.aida.plato.api.Callback;
import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.UserService;
import io.aida.plato.d.sync.EntityRepository;
import io.aida.plato.model.Item;
import io.aida.plato.repository.base.UserItemRepository;

/**
 * Per-user record store of one feature (endpoint) whose subclasses send a record with submit.
 */
public abstract class RemoteSubmitResource<T extends Item> extends EntityRepository<T> {

    protected final String endpoint;
    protected final UserService userService;

    public RemoteSubmitResource(Context context, String endpoint, OrganisationKey session, UserItemRepository<T> cache) {
        super(context, session, cache);
        this.endpoint = endpoint;
        // helper comes from EntityRepository and is already set by the super call, so it can be
        // copied here under the name userService.
        this.userService = helper;
    }

    public abstract void submit(T item, Callback<String> callback);
}
