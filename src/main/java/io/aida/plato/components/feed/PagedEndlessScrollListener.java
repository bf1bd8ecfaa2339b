/*
 * Loads further pages from a ResourceSource using the cursor of the adapter's full item list,
 * shows the loading view while a fetch runs, and hands results to PagedCallback.
 */
package io.aida.plato.components.feed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.aida.plato.api.Callback;
import io.aida.plato.d.sync.ResourceSource;
import io.aida.plato.util.StringUtils;

import org.rics.india.R;

public class PagedEndlessScrollListener<T extends ItemCollection> extends EndlessScrollListener {

    private final ResourceSource<T> dataSource;
    private final boolean loadNewer;
    View loadingView;

    public PagedEndlessScrollListener(ResourceSource<T> dataSource, View parentView, LinearLayoutManager layoutManager, boolean loadNewer) {
        super(layoutManager);
        this.dataSource = dataSource;
        this.loadNewer = loadNewer;

        // Without a parent view, loadingView stays null, and loadMore then never fetches.
        if (parentView != null) {
            loadingView = parentView.findViewById(R.id.loading_container);
            loadingView.setVisibility(View.GONE);
        }
    }

    private Callback<T> callback() {
        return new PagedCallback(this);
    }

    @Override
    public void loadMore() {
        if (loadingView != null && pagedAdapter != null) {
            // The cursor comes from the full list, not the filtered rows, so a text filter does
            // not shift the page position.
            ItemCollection previous = pagedAdapter.getItems();
            String cursor = previous.cursor();
            if (StringUtils.isNotBlank(cursor)) {
                loadingView.setVisibility(View.VISIBLE);
                // loadNewer puts the cursor in the second argument, otherwise in the first,
                // leaving the other empty.
                if (loadNewer) {
                    dataSource.fetchFiltered("", cursor, callback());
                } else {
                    dataSource.fetchFiltered(cursor, "", callback());
                }
            }
        }
    }
}
