/*
 * Rebuilds the item's value from the collection holder on every kind of change to the observed
 * list: whole-list change, range change, insert, remove or move. Positions and counts are ignored,
 * because writeValue receives only the item and works from the holder.
 */
package io.aida.plato.fields;

import androidx.databinding.ObservableList;

public final class ObservableChangeCallback extends ObservableList.OnListChangedCallback<ObservableList<?>> {
    @Override
    public void onChanged(ObservableList<?> sender) {
        // sender is not read; the holder supplies the list contents.
        this.holder.writeValue(this.item);
    }

    @Override
    public void onItemRangeChanged(ObservableList<?> sender, int positionStart, int itemCount) {
        this.holder.writeValue(this.item);
    }

    @Override
    public void onItemRangeInserted(ObservableList<?> sender, int positionStart, int itemCount) {
        this.holder.writeValue(this.item);
    }

    @Override
    public void onItemRangeRemoved(ObservableList<?> sender, int positionStart, int itemCount) {
        this.holder.writeValue(this.item);
    }

    @Override
    public void onItemRangeMoved(ObservableList<?> sender, int fromPosition, int toPosition, int itemCount) {
        this.holder.writeValue(this.item);
    }

    final FormItemAdapter.CollectionViewHolder holder;

    final FormItem item;

    ObservableChangeCallback(FormItemAdapter.CollectionViewHolder holder, FormItem item)
    {
        this.holder = holder;
        this.item = item;
    }
}
