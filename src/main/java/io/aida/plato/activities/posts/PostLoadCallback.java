/*
 * Receives the result of loading a post for PostModalActivity. On success it parses the response
 * JSON into the activity's item, builds the content and swaps the loading overlay for the content
 * container. On failure it shows a loading error and swaps the loading overlay for the retry
 * overlay.
 */
package io.aida.plato.activities.posts;

import android.view.View;

import io.aida.plato.api.Callback;
import io.aida.plato.model.TimelinePost;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonUtils;

class PostLoadCallback extends Callback<String> {
    final PostModalActivity owner;

    PostLoadCallback(PostModalActivity activity) {
        owner = activity;
    }

    @Override
    public void onResult(boolean success, String response) {
        if (success) {
            owner.item = new TimelinePost(JsonUtils.parseObject(response));
            // setupContent runs before the container becomes visible, so the new item is in place
            // when the content appears.
            owner.setupContent();
            owner.loadingOverlay.setVisibility(View.GONE);
            owner.container.setVisibility(View.VISIBLE);
        } else {
            Toaster.showError(owner, owner.featureHelper.getString("post.message.loading_error"));
            owner.loadingOverlay.setVisibility(View.GONE);
            owner.retryOverlay.setVisibility(View.VISIBLE);
        }
    }
}
