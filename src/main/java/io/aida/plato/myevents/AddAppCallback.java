/*
 * Handles the result of adding an app (a Site) from the my-events screen. The fragment's loading
 * container is hidden first in every case. On a successful, non-null site it caches and loads the
 * site if the fragment's list has no entry with that id, closes the search component and opens the
 * site's organisation level. Otherwise it shows a retry toast.
 */
package io.aida.plato.myevents;

import android.view.View;
import android.widget.LinearLayout;

import io.aida.plato.api.Callback;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.model.Site;
import io.aida.plato.OrganisationKey;
import io.aida.plato.util.Toaster;

import kotlin.jvm.internal.Intrinsics;

import app.ids2.ViewIds;

public final class AddAppCallback extends Callback<Site> {
    final MyEventsFragment fragment;

    AddAppCallback(MyEventsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, Site site) {
        LinearLayout linearLayout = (LinearLayout) this.fragment.findCachedView(ViewIds.loading_container);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "loading_container");
        // The spinner is hidden on failure as well as on success.
        linearLayout.setVisibility(View.GONE);
        // A success flag with a null site falls through to the failure toast, the same as success
        // being false.
        if (success && site != null) {
            OrganisationKey orgLevel = site.getOrganisationKey();
            // Cache and load the app only when it is not already in the list
            if (!this.fragment.organisations.containsId(site)) {
                this.fragment.getSubOrganisationsService().cacheEntity(site, false);
                new OrganisationRepository(this.fragment.getActivity(), orgLevel).loadOrganisation(site);
            }
            this.fragment.getSearchableComponent().close();
            MyEventsFragment myEventsFragment = this.fragment;
            // A null organisation key throws here, after the search has already been closed.
            Intrinsics.checkExpressionValueIsNotNull(orgLevel, "orgLevel");
            myEventsFragment.openLevel(orgLevel);
            return;
        }
        Toaster.show(this.fragment.getActivity(), "Unable to add app, please try again");
    }
}
