/*
 * Delivers a loaded review list to the ratings fragment. On success, while the fragment is ready,
 * it stores the list, rebuilds the recycler view over it and shows the content. This order matters
 * because the new adapter reads the stored list. Failed loads and results that arrive when the
 * fragment is not ready are ignored.
 */
package io.aida.plato.activities.marketplace;

import io.aida.plato.api.Callback;
import io.aida.plato.model.ReviewList;
import kotlin.jvm.internal.Intrinsics;

public final class CompanyRatingsLoadCallback extends Callback<ReviewList> {

    final CompanyRatingsFragment fragment;

    CompanyRatingsLoadCallback(CompanyRatingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, ReviewList data) {
        if (success) {
            if (this.fragment.isReady()) {
                CompanyRatingsFragment ratingsFragment = this.fragment;
                // A successful result must carry a list; a null one throws a NullPointerException
                // before it is stored.
                if (data == null) {
                    Intrinsics.throwNpe();
                }

                CompanyRatingsFragment.setRatings(ratingsFragment, data);
                CompanyRatingsFragment.setupRatingsList(this.fragment);
                CompanyRatingsFragment.refreshView(this.fragment);
            }

        }
    }
}
