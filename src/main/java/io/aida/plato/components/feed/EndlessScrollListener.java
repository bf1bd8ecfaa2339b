/*
 * Triggers paging for a RecyclerView with a LinearLayoutManager: each scroll reports changed
 * visible ranges to the paged adapter, then calls the abstract loadMore when the list nears its
 * end. A loading flag, cleared by resetLoading, blocks repeat requests. stop ends paging until
 * resume, and pause, used after a failure, holds it for 30 seconds. setPagedAdapter must run
 * before the first scroll, since onScrolled calls the adapter without a null check.
 */
package io.aida.plato.components.feed;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener{

    public static String TAG = "O";

    protected PagedCollectionAdapter pagedAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * While set, onScrolled starts no new load; the subclass callbacks clear it through
     * resetLoading once a page arrives or fails.
     */
    private boolean loading = false;
    private boolean hasMore = true;
    private boolean paused = false;
    private Date pausedAt = null;
    //Scrolling
    int previousFirst;
    int previousLast;
    int lastFirstVisible;
    int lastLastVisible;

    int visibleCount;
    int totalCount;

    public boolean hasMore() {
        return hasMore;
    }

    private int threshold = 1;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void resetLoading() {
        this.loading = false;
    }

    public abstract void loadMore();

    public void pause() {
        paused = true;
        pausedAt = new Date();
        Log.d(TAG, "paused...");
    }

    /**
     * Clears both the pause and the stop, so paging can start again after an empty page ended it.
     */
    public void resume() {
        paused = false;
        hasMore = true;
    }

    public void stop() {
        hasMore = false;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int firstPosition = layoutManager.findFirstVisibleItemPosition();
       int  lastPosition = layoutManager.findLastVisibleItemPosition();
       int  firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
       int  lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
        if (previousFirst != firstPosition || previousLast != lastPosition) {
            previousFirst = firstPosition;
            previousLast = lastPosition;
            pagedAdapter.onVisibleRangeChanged(previousFirst, previousLast);
        }


        if (firstVisibleItem != lastFirstVisible || lastVisibleItem != lastLastVisible) {

            lastFirstVisible = firstVisibleItem;
            lastLastVisible = lastVisibleItem;
            // Only a range where one row is completely visible is reported here, e.g. 7..7 when a
            // tall card fills the screen.
            if (firstVisibleItem == lastVisibleItem) {
               pagedAdapter.onVisibleRangeChanged((int)(firstVisibleItem), (int)(lastVisibleItem));
            }
        }


        if (!hasMore) {
            return;
        }


        if (paused) {
            // pausedAt is set by pause, so it is non-null here; a scroll 10 seconds after a
            // failure returns, while one 31 seconds after clears the pause and may load.
            long diff = new Date().getTime() - pausedAt.getTime();
            //pause for 30 seconds before attempting again
            if (diff < 30000) {
                return;
            }
            Log.d(TAG, "resumed...");
            paused = false;
            pausedAt = null;
        }

        visibleCount = recyclerView.getChildCount();
        totalCount = layoutManager.getItemCount();

        // Loads when the rows not on screen are no more than the first completely visible position
        // plus threshold: with 20 items, 5 attached children and row 14 fully visible, 15 <= 15
        // starts a load.
        if ( !loading && (totalCount - visibleCount)<= (lastFirstVisible + threshold)) {
            loading = true;
            loadMore();
        }
    }

    public void setPagedAdapter(PagedCollectionAdapter pagedAdapter) {
        this.pagedAdapter = pagedAdapter;
    }
}
