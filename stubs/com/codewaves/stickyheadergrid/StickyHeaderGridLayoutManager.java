// Stand-in for StickyHeaderGrid's com.codewaves.stickyheadergrid.StickyHeaderGridLayoutManager (not served
// here); not the real library. A GridLayoutManager on which each section header of a
// StickyHeaderGridAdapter takes a whole row. Headers scroll with the list (they do not stick).
package com.codewaves.stickyheadergrid;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderGridLayoutManager extends GridLayoutManager {

    private RecyclerView.Adapter<?> adapter;

    public StickyHeaderGridLayoutManager(int spanCount) {
        // GridLayoutManager does not use the context of this constructor.
        super(null, spanCount);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                boolean header = adapter instanceof StickyHeaderGridAdapter
                        && adapter.getItemViewType(position) == StickyHeaderGridAdapter.TYPE_HEADER;
                return header ? getSpanCount() : 1;
            }
        });
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        adapter = newAdapter;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        adapter = view.getAdapter();
    }
}
