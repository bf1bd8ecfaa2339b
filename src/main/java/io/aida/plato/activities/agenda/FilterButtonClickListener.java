/*
 * Clear-filter button handler. It empties both selections in the filter adapter, throwing
 * NullPointerException if the fragment has no adapter yet.
 */
package io.aida.plato.activities.agenda;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

final class FilterButtonClickListener implements View.OnClickListener {
    final FilterListCallback callback;

    @Override
    public final void onClick(View it) {
        FilterAdapter adapter = SessionFilterFragment.getAdapter(callback.fragment);
        if (adapter != null) {
            adapter.reset();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    FilterButtonClickListener(FilterListCallback callback) {
        this.callback = callback;
    }
}
