/*
 * Cache and source of forum posts for one category, backed by a ForumPostRepository built with
 * that same category.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.ResourceCache;
import io.aida.plato.d.sync.ResourceSource;
import io.aida.plato.model.ForumPostList;
import io.aida.plato.repository.ForumPostRepository;

public class PostsLoader extends ResourceCache<ForumPostList> implements ResourceSource<ForumPostList> {

    private final String category;

    public PostsLoader(Context context, String endpoint, OrganisationKey config, String category) {
        super(context, endpoint, config, new ForumPostRepository(context, endpoint, config, category));
        this.category = category;
    }

    @Override
    protected String buildPath(String currentTimestamp, String lastRecordId) {
        // The category is added as one more query parameter after the inherited path, so for
        // category news the path ends in &category=news.
        return super.buildPath(currentTimestamp, lastRecordId) + "&category=" + category;
    }

    @Override
    protected String resourcePath() {
        // The category is not part of this segment; it travels only in the query.
        return "posts";
    }
}
