// Stand-in for an unidentified drag-and-swipe helper library (obfuscated in the code as j.a.a, not served
// here); not the real library. An adapter whose items can be moved by dragging and removed by swiping.
package eu.dragswipe.recyclerview;

public interface DragSwipeAdapter {

    /** An item was dragged from one position to another; returns whether the move was taken. */
    boolean onItemMove(int fromPosition, int toPosition);

    /** The item at the position was swiped away in the given ItemTouchHelper direction. */
    void onItemDismiss(int position, int direction);
}
