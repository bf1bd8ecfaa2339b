/*
 * Click handler that opens the event filter panel over the month view. It packs the month
 * fragment's categories and locations into a JSON string and builds an EventFilterFragment with
 * that string, the level and the feature id as arguments. It then reveals the filter container,
 * close button and mask, hides the filter button, and swaps the new fragment into the filter
 * container. The close button gets a CloseFilterClickListener that leads back to the month
 * fragment's resetFilterViews.
 */
package io.aida.plato.activities.event_calendars;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import io.aida.plato.components.floatingactionbutton.FloatingActionButton;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.util.json.JsonBuilder;

import app.ids2.ViewIds;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

import org.rics.india.R;

public final class FilterButtonClickListener implements View.OnClickListener {

    final EventCalendarMonthFragment parent;

    FilterButtonClickListener(EventCalendarMonthFragment eventCalendarFragment) {
        parent = eventCalendarFragment;
    }

    private final BaseStarterFragment createFilterFragment() {
        JsonBuilder builder = new JsonBuilder();
        // Each list is stored as its toString text, a string value inside the JSON object.
        builder.put("eventCategories", parent.getCategories().toString());
        builder.put("locations", parent.getLocations().toString());
        String json = builder.build().toString();
        Intrinsics.checkExpressionValueIsNotNull(json, "JsonBuilder().add(\u2026ing()).build().toString()");
        EventFilterFragment fragment = new EventFilterFragment();
        Bundle arguments = new Bundle();
        // The level goes in as a Parcelable so the filter fragment can read it back from its
        // arguments.
        arguments.putParcelable("level", parent.level);
        arguments.putString("feature_id", parent.getFeatureId());
        arguments.putString("filter", json);
        fragment.setArguments(arguments);
        return fragment;
    }

    private final void showFilter() {
        BaseStarterFragment fragment = this.createFilterFragment();
        // Each cached view is checked after lookup, and a missing view throws with the id's name.
        FrameLayout filterView = (FrameLayout)this.parent.findCachedView(ViewIds.filter_view);
        Intrinsics.checkExpressionValueIsNotNull(filterView, "filter_view");
        filterView.setVisibility(View.VISIBLE);
        CircleImageView closeviewPager = (CircleImageView)this.parent.findCachedView(ViewIds.close_view_pager);
        Intrinsics.checkExpressionValueIsNotNull(closeviewPager, "close_view_pager");
        closeviewPager.setVisibility(View.VISIBLE);
        View mask = this.parent.findCachedView(ViewIds.mask);
        Intrinsics.checkExpressionValueIsNotNull(mask, "mask");
        mask.setVisibility(View.VISIBLE);
        FloatingActionButton filterBtn = (FloatingActionButton)this.parent.findCachedView(ViewIds.filter_btn);
        Intrinsics.checkExpressionValueIsNotNull(filterBtn, "filter_btn");
        filterBtn.setVisibility(View.GONE);
        FragmentActivity activity = this.parent.getActivity();
        // A detached fragment has no activity, and in that case this throws a NullPointerException
        // before any transaction begins.
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        // replace removes any fragment already in filter_view, so repeated taps do not stack
        // panels.
        FragmentTransaction manager = activity.getSupportFragmentManager().beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(manager, "manager.beginTransaction()");
        manager.replace(R.id.filter_view, fragment);
        // commit only schedules the transaction, while refresh runs at once on the new fragment.
        manager.commit();
        fragment.refresh();
        ((CircleImageView)this.parent.findCachedView(ViewIds.close_view_pager)).bringToFront();
        ((CircleImageView)this.parent.findCachedView(ViewIds.close_view_pager)).setOnClickListener(new CloseFilterClickListener(this));
    }

    @Override
    public void onClick(View view) {
        // view must be non-null, though the tapped view itself is not used.
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.showFilter();
    }
}
