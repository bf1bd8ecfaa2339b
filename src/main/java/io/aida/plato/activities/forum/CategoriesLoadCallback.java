/*
 * Receives the Forum fetched by CategoriesFragment, either from a normal show or from a
 * pull-to-refresh when a handler is given. It ends the refresh first, then updates the fragment
 * only on success and only while the fragment is ready.
 */
package io.aida.plato.activities.forum;

import io.aida.plato.api.Callback;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.CategoriesData;
import io.aida.plato.model.Forum;

public final class CategoriesLoadCallback extends Callback<Forum> {
    final CategoriesFragment fragment;
    /**
     * Null when the load is not a refresh.
     */
    RefreshCompleteHandler refreshHandler;

    CategoriesLoadCallback(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    CategoriesLoadCallback(CategoriesFragment fragment, RefreshCompleteHandler refreshHandler) {
        this(fragment);
        this.refreshHandler = refreshHandler;
    }

    @Override
    public void onResult(boolean success, Forum forum) {
        // A pull-to-refresh ends with the reply, whatever it holds.
        if (refreshHandler != null) {
            refreshHandler.onComplete();
        }
        if (success && fragment.isReady()) {
            CategoriesData categories = forum != null ? forum.getCategories() : null;

            // A null Forum, null categories, or data equal to what is held leaves the grid as it
            // is and skips a rebuild.
            if (categories != null && !categories.equals(CategoriesFragment.getCategories(fragment))) {
                // Stored before rebuilding, because setupAdapter reads the fragment's categories
                // for the cover and contacts.
                CategoriesFragment.setCategories(fragment, categories);
                CategoriesFragment.rebuildAdapter(fragment);
                CategoriesFragment.reloadCategories(fragment);
            }
        }

    }
}
