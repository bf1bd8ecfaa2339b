/*
 * Repository for deleted posts that reads the stored JSON array as an IdList and gives
 * FeatureRepository the feature name "deleted_posts".
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.IdList;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class DeletedPostRepository extends FeatureRepository<IdList> {

    public DeletedPostRepository(Context context, String featureId, OrganisationKey user) {
        super(context, featureId,user);
    }

    @Override
    public IdList parse(String value) {
        // A missing value gives an empty IdList, never null.
        if (value == null) {
            return new IdList();
        }
        // A stored value is parsed as a JSON array and wrapped in one IdList.
        return new IdList(JsonUtils.parseArray(value));
    }

    @Override
    protected String featureName() {
        return "deleted_posts";
    }
}
