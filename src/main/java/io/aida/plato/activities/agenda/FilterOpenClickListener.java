/*
 * Opens the agenda filter overlay. It shows the filter container, close button and mask, and
 * raises the container. It then replaces the container's content with a freshly built filtered
 * fragment and refreshes it. Finally it raises the close button above the container and gives it a
 * ClearSearchClickListener built around this listener. Every view comes from the owner's
 * cached-view lookup, and a missing view or a fragment with no activity throws a
 * NullPointerException.
 */
package io.aida.plato.activities.agenda;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.ids2.ViewIds;

import de.hdodenhof.circleimageview.CircleImageView;

import io.aida.plato.base.BaseStarterFragment;

import kotlin.jvm.internal.Intrinsics;

import org.rics.india.R;

final class FilterOpenClickListener implements View.OnClickListener {
    final AgendaFragment owner;

    @Override
    public final void onClick(View view) {
        FrameLayout filterView = (FrameLayout) this.owner.findCachedView(ViewIds.filter_view);
        if (filterView == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        filterView.setVisibility(View.VISIBLE);

        FrameLayout filterViewFront = (FrameLayout) this.owner.findCachedView(ViewIds.filter_view);
        if (filterViewFront == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // bringToFront reorders the container to the top of its parent's drawing order, over the
        // agenda content.
        filterViewFront.bringToFront();

        ImageView closeView = (CircleImageView) this.owner.findCachedView(ViewIds.close_view_pager);
        if (closeView == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        closeView.setVisibility(View.VISIBLE);

        View maskView = this.owner.findCachedView(ViewIds.mask);
        if (maskView == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        maskView.setVisibility(View.VISIBLE);

        FragmentActivity activity = this.owner.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(transaction, "manager.beginTransaction()");

        BaseStarterFragment fragment = this.owner.buildFilteredFragment();

        // The filtered fragment goes into the same filter_view container that was just made
        // visible.
        transaction.replace(R.id.filter_view, fragment);
        // commit() only schedules the transaction, so refresh() below is called on the fragment
        // before the transaction is guaranteed to have run.
        transaction.commit();

        fragment.refresh();

        ImageView closeViewTop = (CircleImageView) this.owner.findCachedView(ViewIds.close_view_pager);
        if (closeViewTop == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The close button is raised after the container, so it ends up drawn above the overlay.
        closeViewTop.bringToFront();

        ImageView closeViewClick = (CircleImageView) this.owner.findCachedView(ViewIds.close_view_pager);
        if (closeViewClick == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // One click listener serves to close the overlay that this method opened.
        closeViewClick.setOnClickListener(new ClearSearchClickListener(this));
    }

    FilterOpenClickListener(AgendaFragment owner) {
        this.owner = owner;
    }
}
