/*
 * Puts a finished FeedItems load into the fragment's existing post list. It calls setItems when
 * the wrapper has a listener and onNewItems when it does not.
 */
package io.aida.plato.activities.timeline;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.FeedItems;

class AdapterLoadCallback extends ResultHandler<FeedItems> {

    final PostsCallback wrapper;

    AdapterLoadCallback(PostsCallback wrapper, BaseStarterFragment task) {
        super(task);
        this.wrapper = wrapper;
    }

    @Override
    public void onResult(boolean fromData, FeedItems data) {
        if (wrapper.listener != null) {
            wrapper.fragment.postList.setItems(data);
        } else {
            wrapper.fragment.postList.onNewItems(data);
            // After a post is submitted, applyFilter runs once and the flag is then cleared, so
            // later loads skip it.
            if (wrapper.fragment.postSubmitted) {
                wrapper.fragment.postList.applyFilter();
                wrapper.fragment.postSubmitted = false;
            }
        }
    }
}
