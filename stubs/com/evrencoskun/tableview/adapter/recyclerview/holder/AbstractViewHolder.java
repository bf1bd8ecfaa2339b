// Stand-in for TableView's com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder (not
// served here); not the real library. The holder type of every cell, header and row header of a TableView.
package com.evrencoskun.tableview.adapter.recyclerview.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractViewHolder extends RecyclerView.ViewHolder {

    public AbstractViewHolder(View itemView) {
        super(itemView);
    }
}
