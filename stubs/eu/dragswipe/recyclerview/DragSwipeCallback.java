// Stand-in for an unidentified drag-and-swipe helper library (obfuscated in the code as j.a.a, not served
// here); not the real library. An ItemTouchHelper.Callback that passes drags and swipes to a DragSwipeAdapter.
package eu.dragswipe.recyclerview;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DragSwipeCallback extends ItemTouchHelper.Callback {

    private final DragSwipeAdapter adapter;
    private final boolean longPressDragEnabled;
    private final boolean swipeEnabled;
    private final boolean dragSideways;

    /**
     * @param longPressDragEnabled a long press starts a drag
     * @param swipeEnabled items can be swiped away left or right
     * @param dragSideways items can also be dragged left and right (grids), not only up and down
     */
    public DragSwipeCallback(DragSwipeAdapter adapter, boolean longPressDragEnabled, boolean swipeEnabled, boolean dragSideways) {
        this.adapter = adapter;
        this.longPressDragEnabled = longPressDragEnabled;
        this.swipeEnabled = swipeEnabled;
        this.dragSideways = dragSideways;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        if (dragSideways) {
            dragFlags |= ItemTouchHelper.START | ItemTouchHelper.END;
        }
        int swipeFlags = swipeEnabled ? ItemTouchHelper.START | ItemTouchHelper.END : 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        return adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getAdapterPosition(), direction);
    }
}
