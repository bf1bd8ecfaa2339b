/*
 * Abstract CommentRepository subtype that adds one protected name string. The constructor sets it
 * once, and subclasses can read it.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.UserItemRef;
import io.aida.plato.repository.base.UserFeatureItemRepository;

public abstract class AbstractFaqLoader extends CommentRepository {

    protected String name;

    public AbstractFaqLoader(Context context, OrganisationKey config, String name, UserFeatureItemRepository<UserItemRef> store) {
        super(context, config, store);
        this.name = name;
    }

}
