/*
 * Blog feature repository that reads the stored JSON array as a BlogList and gives
 * FeatureRepository the feature name "blogs".
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.BlogList;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class BlogRepository extends FeatureRepository<BlogList> {


    public BlogRepository(Context context, String featureId, OrganisationKey user) {
        super(context, featureId,user);
    }

    @Override
    public BlogList parse(String value) {
        // Nothing stored yet gives callers an empty BlogList rather than null.
        if (value == null) {
            return new BlogList();
        }
        return new BlogList(JsonUtils.parseArray(value));
    }

    @Override
    protected String featureName() {
        return "blogs";
    }
}
