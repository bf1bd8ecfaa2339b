package io.aida.plato.activities.agenda;

import android.view.View;

import m.e.b.i_2;

final class FilterButtonClickListener implements View.OnClickListener {
    final FilterListCallback callback;

    @Override
    public final void onClick(View it) {
        FilterAdapter adapter = SessionFilterFragment.getAdapter(callback.fragment);
        if (adapter != null) {
            adapter.reset();
        } else {
            i_2.a();
            throw null;
        }
    }

    FilterButtonClickListener(FilterListCallback callback) {
        this.callback = callback;
    }
}
