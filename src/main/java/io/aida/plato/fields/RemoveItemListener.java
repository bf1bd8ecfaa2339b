package io.aida.plato.fields;

import android.view.View;

final class RemoveItemListener implements View.OnClickListener {

    final FreeTextAdapter.FreeTextHolder holder;

    @Override
    public final void onClick(View v) {
        // Removes the holder's entry from the adapter's string list, then calls adapter.c().
        this.holder.adapter.getStrings().remove(this.holder.A());
        this.holder.adapter.c();
    }

    RemoveItemListener(FreeTextAdapter.FreeTextHolder holder) {
        this.holder = holder;
    }
}
