package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.PostList;
import io.aida.plato.repository.base.FeatureItemRepository;
import io.aida.plato.util.json.JsonUtils;

/**
 * The item id joins the key, so each item within a feature gets its own cached post array.
 */
public class ForumPostRepository extends FeatureItemRepository<PostList> {
    public ForumPostRepository(Context context, String s, OrganisationKey organisationKey, String itemId) {
        super(context, s, organisationKey, itemId);
    }

    @Override
    public PostList parse(String value) {
        // Empty list on missing or unparseable data.
        if (value == null) {
            return new PostList();
        }
        return new PostList(JsonUtils.parseArray(value));
    }

    @Override
    protected String featureName() {
        return "forum_posts";
    }
}
