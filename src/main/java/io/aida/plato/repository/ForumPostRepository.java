/*
 * Keeps the posts of one forum item as JSON array text; as a FeatureItemRepository, each row is
 * matched on organisation platform id, feature id and item id, so each item gets its own row.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.ForumPostList;
import io.aida.plato.repository.base.FeatureItemRepository;
import io.aida.plato.util.json.JsonUtils;

public class ForumPostRepository extends FeatureItemRepository<ForumPostList> {
    public ForumPostRepository(Context context, String featureId, OrganisationKey organisationKey, String itemId) {
        super(context, featureId, organisationKey, itemId);
    }

    @Override
    public ForumPostList parse(String value) {
        // No row for this item gives an empty list.
        if (value == null) {
            return new ForumPostList();
        }
        return new ForumPostList(JsonUtils.parseArray(value));
    }

    @Override
    protected String featureName() {
        return "forum_posts";
    }
}
