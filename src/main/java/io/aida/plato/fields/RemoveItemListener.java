package io.aida.plato.fields;

import android.view.View;

final class RemoveItemListener implements View.OnClickListener {

    final FreeTextAdapter.FreeTextHolder holder;

    @Override
    public final void onClick(View v) {
        // Removes the holder's entry from the adapter's string list, then refreshes the adapter.
        this.holder.adapter.getStrings().remove(this.holder.getBoundPosition());
        this.holder.adapter.notifyDataSetChanged();
    }

    RemoveItemListener(FreeTextAdapter.FreeTextHolder holder) {
        this.holder = holder;
    }
}
