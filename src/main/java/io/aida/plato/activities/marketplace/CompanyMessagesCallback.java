/*
 * Receives the comment list fetched by CompanyMessageFragment.fetchComments. On success, while the
 * fragment is ready, it shows the list, hides the loading overlay and renders the comments through
 * setPosts. On failure, or when the fragment is not ready, it changes nothing.
 */
package io.aida.plato.activities.marketplace;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.api.Callback;
import io.aida.plato.model.CommentList;
import kotlin.jvm.internal.Intrinsics;
import app.ids2.ViewIds;

public final class CompanyMessagesCallback extends Callback<CommentList> {
    final CompanyMessageFragment fragment;

    CompanyMessagesCallback(CompanyMessageFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onResult(boolean success, CommentList data) {
        if(success && fragment.isReady()) {
            RecyclerView recyclerView = (RecyclerView)fragment.findCachedView(ViewIds.list);
            if (recyclerView == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            recyclerView.setVisibility(View.VISIBLE);
            RelativeLayout overlay = (RelativeLayout)fragment.findCachedView(ViewIds.overlay);
            if (overlay == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            overlay.setVisibility(View.GONE);
            // A successful result must carry a list; null data throws a NullPointerException after
            // the overlay is already hidden.
            if (data == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            CompanyMessageFragment.setPosts(fragment, data);
        }
    }
}
