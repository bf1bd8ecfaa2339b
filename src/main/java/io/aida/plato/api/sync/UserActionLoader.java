/*
 * Adapts EntityRepository for action records by forwarding buildUrl to buildActionPath. Its two
 * constructors differ only in whether an offline flag is passed up. The shorter constructor leaves
 * that choice to EntityRepository's own constructor.
 */
package io.aida.plato.api.sync;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.UserService;
import io.aida.plato.d.sync.EntityRepository;
import io.aida.plato.model.Item;
import io.aida.plato.repository.base.UserItemRepository;

/**
 * Per-user action records (views, downloads, contacts) of one feature, sent to
 * buildActionPath(key). With offline set, a record travels as one JSON body.
 */
public abstract class UserActionLoader<T extends Item> extends EntityRepository<T> {

    protected final String featureId;
    protected final UserService userService;

    public UserActionLoader(Context context, String featureId, OrganisationKey session, UserItemRepository<T> cache) {
        super(context, session, cache);
        this.featureId = featureId;
        // userService is a copy of the helper that EntityRepository set during the super call.
        this.userService = helper;
    }

    /**
     * Apart from the flag handed to super, this matches the first constructor, so both set
     * featureId and userService the same way.
     */
    public UserActionLoader(Context context, String featureId, OrganisationKey session, UserItemRepository<T> cache, boolean offline) {
        super(context, session, cache, offline);
        this.featureId = featureId;
        this.userService = helper;
    }

    public abstract String buildActionPath(String key);

    @Override
    public String buildUrl(String key) {
        return buildActionPath(key);
    }
}
