package io.aida.plato.activities.agenda;

import com.google.android.material.tabs.TabLayout;

import app.ids2.ViewIds;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.components.fragments.TabViewPager;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.EventSessionList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the agenda load result. It stores the sessions on the AgendaFragment whatever the
 * success flag says, then sets up the tab pager. After that it applies the level gradient to the
 * tabs, updates the filters and shows the content. An IllegalStateException anywhere in this
 * sequence ends the callback silently.
 */
public final class PagerLoadCallback extends ResultHandler<EventSessionList> {
    final AgendaFragment owner;

    @Override
    public void onResult(boolean success, EventSessionList data) {
        try {
            this.owner.setAgendaData(data);
            AgendaFragment fragment = this.owner;
            TabViewPager pager = (TabViewPager) this.owner.findCachedView(ViewIds.pager);

            if (pager != null) {
                fragment.setupPager(pager);
                this.owner.levelHelper.applyGradientBackground(
                        (TabLayout) this.owner.findCachedView(ViewIds.tabs));

                this.owner.updateFilters();
                this.owner.showContent();
                return;
            }

            // A missing pager view throws a NullPointerException, so content is never shown
            // without a pager.
            Intrinsics.throwNpe();
        } catch (IllegalStateException e) {
            return;
        }
        throw null;
    }

    PagerLoadCallback(AgendaFragment owner, BaseStarterFragment fragment) {
        super(fragment);

        this.owner = owner;
    }
}
