package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.StringList2;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

/**
 * Feature-scoped store whose value is one JSON array of deleted posts.
 */
public class DeletedPostRepository extends FeatureRepository<StringList2> {

    public DeletedPostRepository(Context context, String featureId, OrganisationKey user) {
        super(context, featureId,user);
    }

    @Override
    public StringList2 parse(String value) {
        // A missing value gives an empty StringList2, never null.
        if (value == null) {
            return new StringList2();
        }
        return new StringList2(JsonUtils.parseArray(value));
    }

    @Override
    protected String featureName() {
        return "deleted_posts";
    }
}
