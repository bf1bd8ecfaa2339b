package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.DeletedPostList;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

/**
 * Feature-scoped store whose value is one JSON array of deleted posts.
 */
public class DeletedPostRepository extends FeatureRepository<DeletedPostList> {

    public DeletedPostRepository(Context context, String featureId, OrganisationKey user) {
        super(context, featureId,user);
    }

    @Override
    public DeletedPostList parse(String value) {
        // A missing value gives an empty DeletedPostList, never null.
        if (value == null) {
            return new DeletedPostList();
        }
        return new DeletedPostList(JsonUtils.parseArray(value));
    }

    @Override
    protected String featureName() {
        return "deleted_posts";
    }
}
