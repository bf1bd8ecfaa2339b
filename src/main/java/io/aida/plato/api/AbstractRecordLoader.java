/*
 * Abstract ActivityReactionRepository subtype over an ItemLike store that adds one protected name
 * string. The constructor sets it once from its name argument.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.ItemLike;
import io.aida.plato.repository.base.UserFeatureItemRepository;

public abstract class AbstractRecordLoader extends ActivityReactionRepository {

    protected String name;

    public AbstractRecordLoader(Context context, OrganisationKey config, String name, UserFeatureItemRepository<ItemLike> store) {
        super(context, config, store);
        this.name = name;
    }

}
