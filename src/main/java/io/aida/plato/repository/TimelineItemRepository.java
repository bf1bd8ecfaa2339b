/*
 * Timeline feature repository that reads the stored JSON array as FeedItems and gives
 * FeatureRepository the feature name "timeline_items".
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.FeedItems;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class TimelineItemRepository extends FeatureRepository<FeedItems> {

    public TimelineItemRepository(Context context, String featureId, OrganisationKey user) {
        super(context, featureId,user);
    }


    @Override
    public FeedItems parse(String value) {
        // Nothing stored yet gives empty FeedItems rather than null.
        if (value == null) {
            return new FeedItems();
        }
        return new FeedItems(JsonUtils.parseArray(value));
    }

    @Override
    protected String featureName() {
        return "timeline_items";
    }
}
