/*
 * Fills the fragment's grids with a refreshed SiteList when the load succeeds. A failed load does
 * nothing, while a successful one with a null list throws a NullPointerException.
 */
package io.aida.plato.myevents;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.SiteList;

import kotlin.jvm.internal.Intrinsics;

public final class OrganisationsRefreshCallback extends ResultHandler<SiteList> {
    final MyEventsFragment fragment;

    OrganisationsRefreshCallback(MyEventsFragment myEventsFragment, BaseStarterFragment baseStarterFragment) {
        super(baseStarterFragment);
        this.fragment = myEventsFragment;
    }

    @Override
    protected void onResult(boolean success, SiteList organisations) {
        // Unlike OrganisationsUpdateCallback, this does not check fragment.isReady() before
        // populating.
        if (success) {
            MyEventsFragment myEventsFragment = this.fragment;
            if (organisations != null) {
                myEventsFragment.populateGrids(organisations);
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
