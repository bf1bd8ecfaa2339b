/*
 * Base RecyclerView adapter over a list held by reference, so outside changes to that list change
 * what it shows; the row count is the list size.
 */
package io.aida.plato.components.feed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class ItemListAdapter<T extends Comparable, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {

    protected final List<T> items;

    protected ItemListAdapter(List<T> items) {
        this.items = items;
    }

    public int indexOf(T item) {
        for (int i = 0; i < items.size(); i++) {
            if (item.equals(items.get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Swaps the stored element equal to item for item and refreshes that row; null, or an item
     * with no equal, leaves the list and rows untouched.
     */
    public void replaceItem(T item) {
        if (item == null) {
            return;
        }
        int index = indexOf(item);
        if (index != -1) {
            items.set(index, item);
            notifyItemChanged(index);
        }
    }
}
