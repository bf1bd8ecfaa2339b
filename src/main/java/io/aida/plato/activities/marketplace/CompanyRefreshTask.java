/*
 * Runs only while CompanyFragment is ready. It reads the loaded company's latitude and longitude
 * and asks the fragment to show that location. If the fragment is not ready it does nothing; if no
 * company is loaded it throws a NullPointerException.
 */
package io.aida.plato.activities.marketplace;

import io.aida.plato.model.Company;
import kotlin.jvm.internal.Intrinsics;

final class CompanyRefreshTask implements Runnable {
    final CompanyFragment fragment;

    @Override
    public final void run() {
        if (this.fragment.isReady()) {
            CompanyFragment fragment = this.fragment;
            Company company = CompanyFragment.getCompany(fragment);
            if (company != null) {
                Double lat = company.getLat();
                // The company is fetched again before the longitude is read, and each fetch is
                // null-checked separately.
                company = CompanyFragment.getCompany(this.fragment);
                if (company != null) {
                    Double lng = company.getLng();
                    // The coordinates are passed as boxed Doubles taken straight from the company,
                    // so either may be null.
                    CompanyFragment.showLocationFor(fragment, lat, lng);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }

    }

    CompanyRefreshTask(CompanyFragment fragment) {
        this.fragment = fragment;
    }
}
