/*
 * Gives each row a bottom offset of space and gives adapter position 0 a top offset too, so a
 * space of 8 leaves 8 pixels above the first row and 8 between rows.
 */
package io.aida.plato.fields;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts space (in pixels) below every row, and above the first.
 */
public class AppsSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public AppsSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;
        }
    }
}
