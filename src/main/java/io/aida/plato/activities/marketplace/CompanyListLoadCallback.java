/*
 * Receives a loaded company list for the map fragment. On success, while the fragment is ready, it
 * replaces the fragment's companies and redraws the markers only when the new list differs by
 * equals. It shows the content in either case; failed loads are ignored.
 */
package io.aida.plato.activities.marketplace;

import io.aida.plato.api.Callback;
import io.aida.plato.model.CompanyList;
import kotlin.jvm.internal.Intrinsics;

public final class CompanyListLoadCallback extends Callback<CompanyList> {

    final CompaniesMapFragment fragment;

    CompanyListLoadCallback(CompaniesMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, CompanyList data) {
        if (success) {
            if (this.fragment.isReady()) {
                CompanyList currentCompanies = this.fragment.getCompanies();
                // Intrinsics.areEqual is a null-safe equals, so reloading an identical list skips
                // the marker redraw.
                if (!Intrinsics.areEqual(currentCompanies, data)) {
                    CompaniesMapFragment mapFragment = this.fragment;
                    if (data == null) {
                        Intrinsics.throwNpe();
                    }

                    mapFragment.setCompanies(data);
                    this.fragment.showCompanyMarkers();
                }

                this.fragment.showContent();
            }

        }
    }
}
