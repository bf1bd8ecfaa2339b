/*
 * Abstract UserItemApi subtype that keeps its endpoint constructor argument in the protected name
 * field. The repository goes straight to the superclass.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.UserItem;
import io.aida.plato.repository.base.UserFeatureItemRepository;

public abstract class AbstractTaggedLoader extends UserItemApi {

    protected String name;

    public AbstractTaggedLoader(Context context, OrganisationKey config, String endpoint, UserFeatureItemRepository<UserItem> repository) {
        super(context, config, repository);
        this.name = endpoint;
    }
}
