// Stand-in for header-decor's ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter (not served
// here); not the real library. An adapter that groups its items under headers for a StickyHeaderDecoration:
// items with the same header id share one header.
package ca.barrenechea.widget.recyclerview.decoration;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyHeaderAdapter<VH extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH viewHolder, int position);
}
