/*
 * Applies a fetched cover list to the my-events screen. When the fetch succeeded, the fragment is
 * ready and the list differs from the fragment's stored search state, it stores the list and, if
 * the list yields a single cover, shows that cover's image.
 */
package io.aida.plato.myevents;

import io.aida.plato.api.Callback;
import io.aida.plato.components.aspectviews.CoverImageView;
import io.aida.plato.model.Cover;
import io.aida.plato.model.CoverList;

import kotlin.jvm.internal.Intrinsics;

import app.ids2.ViewIds;

public final class CoverImageCallback extends Callback<CoverList> {
    final MyEventsFragment fragment;

    CoverImageCallback(MyEventsFragment myEventsFragment) {
        this.fragment = myEventsFragment;
    }

    @Override
    public void onResult(boolean success, CoverList coverList) {
        // areEqual treats two nulls as equal, so a null list is skipped while the stored state is
        // null and only reaches the throw below when the stored state is non-null.
        if (success && this.fragment.isReady() && !Intrinsics.areEqual(this.fragment.getSearchState(), coverList)) {
            MyEventsFragment myEventsFragment = this.fragment;
            if (coverList == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            myEventsFragment.setSearchState(coverList);
            // single() may return null, and then the current image is left as it is.
            Cover single = coverList.single();
            if (single != null) {
                ((CoverImageView) this.fragment.findCachedView(ViewIds.cover_image)).setCover(single.getImage());
            }
        }
    }
}
