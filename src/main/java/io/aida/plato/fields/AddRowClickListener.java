/*
 * Appends an empty string to a collection holder's items and notifies its item adapter, so each
 * click adds one blank row.
 */
package io.aida.plato.fields;

import android.view.View;

final class AddRowClickListener implements View.OnClickListener {
    final FormItemAdapter.CollectionViewHolder holder;

    @Override
    public final void onClick(View view) {
        holder.getItems().add("");
        holder.getItemAdapter().notifyDataSetChanged();
    }
    AddRowClickListener(FormItemAdapter.CollectionViewHolder holder)
    {
        this.holder = holder;
    }
}
