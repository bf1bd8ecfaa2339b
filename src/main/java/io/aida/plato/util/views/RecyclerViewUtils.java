package io.aida.plato.util.views;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Common list set-up for the app's RecyclerViews. */
public final class RecyclerViewUtils {

    private RecyclerViewUtils() {
    }

    /**
     * A list inside the app's scrolling screens: no item change animations (rows are rebound in
     * place) and no nested scrolling of its own.
     */
    public static void configure(RecyclerView list) {
        if (list == null) {
            return;
        }
        list.setItemAnimator(null);
        list.setNestedScrollingEnabled(false);
    }

    /**
     * Rebinds the rows the layout manager shows (all rows when it is not a linear one or shows
     * none), e.g. when a screen is shown again.
     */
    public static void configure(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
        if (adapter == null) {
            return;
        }
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linear = (LinearLayoutManager) layoutManager;
            int first = linear.findFirstVisibleItemPosition();
            int last = linear.findLastVisibleItemPosition();
            if (first != RecyclerView.NO_POSITION && last >= first) {
                adapter.notifyItemRangeChanged(first, last - first + 1);
                return;
            }
        }
        adapter.notifyDataSetChanged();
    }
}
