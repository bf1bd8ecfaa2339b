/*
 * Gives FeatureRepository the "posts" feature name and parses its stored JSON array into a
 * PostList.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.PostList;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class PostRepository extends FeatureRepository<PostList> {
    public PostRepository(Context context, String featureId, OrganisationKey organisationKey) {
        super(context, featureId, organisationKey);
    }

    @Override
    public PostList parse(String jsonText) {
        // A null text gives an empty PostList rather than null, so callers can iterate it without
        // a check.
        return jsonText == null ? new PostList() : new PostList(JsonUtils.parseArray(jsonText));
    }

    @Override
    protected String featureName() {
        return "posts";
    }
}
