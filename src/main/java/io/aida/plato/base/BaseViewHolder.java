package io.aida.plato.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Common base type for view holders; adds no behaviour.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
