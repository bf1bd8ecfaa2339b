/*
 * Callback that, once its operation reports completion, shows the list and bottom bar and hides
 * the store selection container of the fragment reached through owner.outer.outer, the same effect
 * as ListRevealCallback. An incomplete result leaves the views as they are.
 */
package io.aida.plato.activities.workforce;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ids2.ViewIds;
import io.aida.plato.api.Callback;

public final class ShowListCallback extends Callback<Void> {

    final StoreSearchJobCallback owner;

    ShowListCallback(StoreSearchJobCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean complete, Void input) {
        ViewGroup $list;
        LinearLayout $bottomBar;
        RelativeLayout $storeSelectContainer;

        if(complete) {
            // Held as a ViewGroup, but the cast still requires the cached view to be a
            // RecyclerView, or a ClassCastException is thrown.
            $list = (RecyclerView) owner.outer.outer.fragment.findCachedView(ViewIds.list);
            $list.setVisibility(View.VISIBLE);

            $bottomBar = (LinearLayout) owner.outer.outer.fragment.findCachedView(ViewIds.bottom_bar);
            $bottomBar.setVisibility(View.VISIBLE);

            $storeSelectContainer = (RelativeLayout) owner.outer.outer.fragment.findCachedView(ViewIds.workforce_store_select_container);
            $storeSelectContainer.setVisibility(View.GONE);
        }
    }
}
