/*
 * Turns a loaded blog list into the fragment's list screen: it stores the list, builds the adapter
 * and a paged scroll listener over the fragment's loader, wires both into the RecyclerView and
 * then shows the content. Every load, including reloads from BlogRefreshCallback, replaces the
 * previous adapter, layout manager and scroll listener.
 */
package io.aida.plato.activities.blog;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flipboard.bottomsheet.BottomSheetLayout;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.components.feed.PagedEndlessScrollListener;
import io.aida.plato.model.BlogList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.rics.india.R;

public final class BlogsLoadedCallback extends ResultHandler<BlogList> {

    final BlogFragment fragment;

    BlogsLoadedCallback(BlogFragment fragment, BaseStarterFragment starterFragment) {
        super(starterFragment);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean loaded, @NotNull BlogList blogs) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.fragment.getActivity());
        BlogFragment.setBlog(this.fragment, blogs);
        // The scroll listener pages through the same loader as the fragment, using this layout
        // manager.
        PagedEndlessScrollListener scrollListener = new PagedEndlessScrollListener(BlogFragment.getLoader(this.fragment), this.fragment.getView(), layoutManager, false);
        BlogFragment.setAdapter(this.fragment, new BlogAdapter(this.fragment.getActivity(), BlogFragment.getBlog(this.fragment), scrollListener, this.fragment.getView(), BlogFragment.getSession(this.fragment), BlogFragment.getFeatureId(this.fragment), (BottomSheetLayout)this.fragment.findCachedViewById(R.id.bottomsheet)));
        RecyclerView list = (RecyclerView)this.fragment.findCachedViewById(R.id.list);
        if (list == null) {
            Intrinsics.throwNpe();
        }

        list.setLayoutManager(layoutManager);
        RecyclerView list2 = (RecyclerView)this.fragment.findCachedViewById(R.id.list);
        if (list2 == null) {
            Intrinsics.throwNpe();
        }

        list2.setHasFixedSize(true);
        RecyclerView list3 = (RecyclerView)this.fragment.findCachedViewById(R.id.list);
        if (list3 == null) {
            Intrinsics.throwNpe();
        }

        // The adapter is wrapped by the fragment's createAdapter before being set on the list.
        list3.setAdapter(this.fragment.createAdapter(BlogFragment.getAdapter(this.fragment)));
        RecyclerView list4 = (RecyclerView)this.fragment.findCachedViewById(R.id.list);
        if (list4 == null) {
            Intrinsics.throwNpe();
        }

        // Clearing first keeps reloads from stacking scroll listeners, so only the newest one
        // pages the list.
        list4.clearOnScrollListeners();
        list4.addOnScrollListener(scrollListener);
        // refreshContent runs showContent once the list is ready.
        BlogFragment.refreshContent(this.fragment);
    }
}
