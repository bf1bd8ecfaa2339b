/*
 * Gives FeatureRepository the "social_feed" feature name and parses its stored JSON array into a
 * SocialFeed.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.SocialFeed;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class SocialFeedRepository extends FeatureRepository<SocialFeed> {
    public SocialFeedRepository(Context context, String featureId, OrganisationKey organisationKey) {
        super(context, featureId, organisationKey);
    }

    @Override
    public SocialFeed parse(String jsonText) {
        // A null text yields an empty SocialFeed through the no-argument constructor, so callers
        // never get null.
        return jsonText == null ? new SocialFeed() : new SocialFeed(JsonUtils.parseArray(jsonText));
    }

    @Override
    protected String featureName() {
        return "social_feed";
    }
}
