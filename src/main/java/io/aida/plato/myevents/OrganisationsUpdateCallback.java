/*
 * Populates the fragment's grids with an updated SiteList only when the update succeeded and the
 * fragment reports itself ready; otherwise the result is dropped.
 */
package io.aida.plato.myevents;

import io.aida.plato.api.Callback;
import io.aida.plato.model.SiteList;

import kotlin.jvm.internal.Intrinsics;

public final class OrganisationsUpdateCallback extends Callback<SiteList> {
    final MyEventsFragment fragment;

    OrganisationsUpdateCallback(MyEventsFragment myEventsFragment) {
        this.fragment = myEventsFragment;
    }

    @Override
    public void onResult(boolean success, SiteList organisations) {
        if (success && this.fragment.isReady()) {
            MyEventsFragment myEventsFragment = this.fragment;
            // A successful result with a null list is not ignored; it throws a
            // NullPointerException.
            if (organisations != null) {
                myEventsFragment.populateGrids(organisations);
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
