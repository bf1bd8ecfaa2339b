package io.aida.plato.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Common base type for view holders. A selectable holder marks its row as selected on
 * setSelected().
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    private boolean selectable = true;

    public boolean getSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Marks the row as selected; a holder that is not selectable is left as it is.
     */
    public void setSelected() {
        if (selectable) {
            itemView.setSelected(true);
        }
    }
}
