package io.aida.plato.api.sync;

import io.aida.plato.api.Callback;
import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.UserService;
import io.aida.plato.d.sync.EntityRepository;
import io.aida.plato.model.Item;
import io.aida.plato.repository.base.UserItemRepository;

/**
 * Per-user record store of one feature (name) whose records are sent to the path getPath builds
 * from the record key.
 */
public abstract class ItemResource<T extends Item> extends EntityRepository<T> {

    protected final String name;

    public ItemResource(Context context, String name, OrganisationKey session, UserItemRepository<T> cache) {
        super(context, session, cache);
        this.name = name;
    }

    public abstract String getPath(String key);

    @Override
    public String buildUrl(String key) {
        return getPath(key);
    }

    /**
     * Sends the record to getPath(key); a successful reply marks it synced.
     */
    public void submitAssessment(T item, Callback<String> callback) {
        pushToServer(item, callback);
    }
}
