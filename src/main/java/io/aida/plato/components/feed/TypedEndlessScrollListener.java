/*
 * Pages an activity log from ActivityLogRepository, passing the cursor of the adapter's full item
 * list and the type filters given at construction. It shows the loading view while a fetch runs
 * and hands results to TypedPagedCallback.
 */
package io.aida.plato.components.feed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.aida.plato.api.ActivityLogRepository;
import io.aida.plato.api.Callback;
import io.aida.plato.model.FeedItems;
import io.aida.plato.util.StringUtils;

import java.util.List;

import org.rics.india.R;

public class TypedEndlessScrollListener extends EndlessScrollListener {

    private final ActivityLogRepository dataSource;
    private List<String> filters;
    private final boolean loadNewer;
    View loadingView;

    public TypedEndlessScrollListener(ActivityLogRepository dataSource, View parentView, LinearLayoutManager layoutManager, boolean loadNewer, List<String> filters) {
        super(layoutManager);
        this.dataSource = dataSource;
        this.filters = filters;
        this.loadNewer = loadNewer;
        // Without a parent view, loadingView stays null, and loadMore then never fetches.
        if (parentView != null) {
            loadingView = parentView.findViewById(R.id.loading_container);
            loadingView.setVisibility(View.GONE);
        }
    }

    private Callback<FeedItems> callback() {
        return new TypedPagedCallback(this);
    }

    @Override
    public void loadMore() {
        if (loadingView != null && pagedAdapter != null) {
            ItemCollection previous = pagedAdapter.getItems();
            String cursor = previous.cursor();
            // A blank cursor, as from an empty list, skips the fetch, so the first page has to
            // reach the adapter another way.
            if (StringUtils.isNotBlank(cursor)) {
                loadingView.setVisibility(View.VISIBLE);
                // loadNewer puts the cursor in the second argument, otherwise in the first,
                // leaving the other empty.
                if (loadNewer) {
                    dataSource.fetchActivityLogPage("", cursor, callback(), this.filters);
                } else {
                    dataSource.fetchActivityLogPage(cursor, "", callback(), this.filters);
                }
            }

        }
    }

}
