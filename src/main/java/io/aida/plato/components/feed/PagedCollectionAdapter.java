package io.aida.plato.components.feed;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import io.aida.plato.AppConfig;
import io.aida.plato.OrganisationKey;
import io.aida.plato.base.StringResolver;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.matching.ItemMatcher;

import org.rics.india.R;

/**
 * Keeps three lists: items holds everything loaded, visibleItems holds the filter matches the rows
 * come from, and pendingItems holds newer data waiting for the new data button. All three start
 * empty.
 */
public abstract class PagedCollectionAdapter<T extends Comparable, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V>{

    private final Context context;
    final Button newDataButton;
    private String filter = "";
    private final ItemCollection<T> items;
    private final ItemCollection<T> visibleItems;
    private final ItemCollection<T> pendingItems;
    private final EndlessScrollListener scrollListener;
    private final RecyclerView recyclerView;

    public PagedCollectionAdapter(Context context, OrganisationKey appConfig, ItemCollection<T> items, EndlessScrollListener scrollListener, View parentview) {
        super();

        this.context = context;

        // Only the collection's type is used. Its contents are not copied, because every list
        // comes from newEmptyList().
        if (items == null) {
            throw new RuntimeException("Don't set null collection");
        }

        this.scrollListener = scrollListener;
        // The back reference must be set before applyFilter below, which can reach loadMore.
        this.scrollListener.setPagedAdapter(this);

        StringResolver stringResolver = new StringResolver(context, appConfig);

        this.newDataButton = parentview.findViewById(R.id.new_data);

        this.items = items.newEmptyList();
        this.visibleItems = items.newEmptyList();
        this.pendingItems = items.newEmptyList();

        this.recyclerView = (RecyclerView) parentview.findViewById(R.id.list);

        // pendingItems is still empty, so this leaves every list empty. It also resumes the
        // listener, whose loadMore finds no cursor yet.
        applyFilter();

        // The button is optional in the layout. onNewItems checks it before showing it, so only
        // layouts with R.id.new_data offer the pending items.
        if (newDataButton != null) {
            newDataButton.setText(stringResolver.getString("global.labels.new_items"));
            newDataButton.setVisibility(View.GONE);
            newDataButton.setOnClickListener(new ShowNewDataClickListener(this));

        }
    }


    private void loadMoreIfNeeded() {
        // Fetches another page while the visible rows fit in one page. For example, with
        // pageSize() 20, a filter leaving 20 or fewer rows triggers another load.
        if (visibleItems.size() <= AppConfig.INSTANCE.getPageSize() && scrollListener.hasMore()) {
            scrollListener.loadMore();
        }
    }

    private void resetAndScrollTop() {
        notifyDataSetChanged();
        // resume() also clears an earlier stop(), so a rebuilt list can page again.
        scrollListener.resume();
        loadMoreIfNeeded();
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    public void onNewItems(ItemCollection<T> newItems) {

        //Fills the lists directly while they are still empty
        if (tryReplaceItems(newItems)) {
            return;
        }

        //Nothing to do when the new items are a prefix of the current ones
        if (isPrefixOf(newItems)) {
            return;
        }

        //Otherwise keep the new items pending and show the new data button
        pendingItems.retainAll(new ArrayList<T>());
        pendingItems.addAll(newItems);

        // Nothing visible changes until the user taps the button.
        if (newDataButton != null) {
            newDataButton.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Clears list and add the items set the filter or enables load more and scrolls to top
     */

    public void setItems(ItemCollection<T> items) {
        // pendingItems is left untouched here, unlike in applyFilter, which reads from it.
        visibleItems.retainAll(new ArrayList<T>());
        this.items.retainAll(new ArrayList<T>());
        this.items.addAll(items);
        ItemCollection<T> filtered = items;
        if (StringUtils.isNotBlank(filter)) {
            filtered = items.filterByText(filter);
        }
        visibleItems.addAll(filtered);
        resetAndScrollTop();
    }

    public ItemCollection<T> getItems() {
        return items;
    }
    public ItemCollection<T> getVisibleItems() {
        return visibleItems;
    }

    /**
     * Replaces the items with the pending items, applies the current filter
     * to the visible items and scrolls to top.
     */
    public void applyFilter() {

        // pendingItems is not cleared, so calling applyFilter again reloads the same pending
        // batch.
        ItemCollection<T> filtered = pendingItems;

        visibleItems.retainAll(new ArrayList<T>());
        items.retainAll(new ArrayList<T>());

        this.items.addAll(pendingItems);

        if (StringUtils.isNotBlank(filter)) {
            filtered = pendingItems.filterByText(filter);
        }
        visibleItems.addAll(filtered);
        resetAndScrollTop();
    }

    //Copies the new items in if the list is still empty
    private boolean tryReplaceItems(ItemCollection<T> newItems) {
       // copyInto returns true for an empty source as well, so an empty newItems ends onNewItems
       // here with nothing changed.
       if(copyInto(items, newItems, false)) {
           //Filter and add visible items
           ItemCollection<T> filtered = newItems;
           if (!"".equals(filter)) {
               filtered = newItems.filterByText(filter);
           }
           // Only the visible copy passes true, because the rows come from visibleItems.
           copyInto(getVisibleItems(), filtered, true);
           return true;
       }
        return false;
    }

    /**
     * True when newItems matches the start of items element by element. For example, items [a,b,c]
     * and newItems [a,b] give true; [a,x] gives false.
     */
    private boolean isPrefixOf(ItemCollection<T> newItems) {

        if (newItems.size() > items.size()) {
            return false;
        }

        for (int i = 0; i < newItems.size(); i++) {
            if (!newItems.get(i).equals(items.get(i))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Filters from all loaded items rather than from visibleItems, so both narrowing and widening
     * the filter work.
     */
    public void setFilter(String filter) {
        this.filter = filter;
        visibleItems.retainAll(new ArrayList<T>());
        visibleItems.addAll(items.filterByText(filter));
        resetAndScrollTop();
    }


    /**
     * Appends the items of source that follow the last item of target
     * and notifies the change if updateFilter is set
     */

    private void appendMissing(ItemCollection<T> target, ItemCollection<T> source, boolean updateFilter) {
        // Needs a non-empty target to anchor on its last element. An empty target is filled only
        // by copyInto.
        if (source.size() > 0 && target.size() > 0 ) {
            int previousSize = target.size();
            int last = target.size() - 1;
            // The anchor is target's last element, and findRelated chooses what follows it in
            // source.
            ArrayList<T> newItemSet = source.findRelated(target.get(last));
            if (newItemSet.size() > 0) {
                target.addAll(newItemSet);
                if (updateFilter) {
                    if (previousSize != 0) {
                        //Needed since we update the onLast
                        notifyItemChanged(previousSize - 1);
                    }
                    // Example: 10 existing rows with 3 appended give start 10 and count 3, which
                    // is rows 10 to 12.
                    notifyItemRangeInserted(previousSize, newItemSet.size());
                }
            }
        }
    }

    /**
     * Appends a fetched page to items and, filtered, to visibleItems. If the filter hides the
     * whole page, loadMoreIfNeeded keeps fetching.
     */
    public void addNewItems(ItemCollection<T> newItems) {
        //Add items to the main data source
        appendMissing(items, newItems, false);

        //Update filtered items if applicable
        ItemCollection<T> filtered = newItems;
        if (!"".equals(filter)) {
            filtered = newItems.filterByText(filter);
        }
        if (!copyInto(getVisibleItems(), filtered, true)) {
            appendMissing(getVisibleItems(), filtered, true);
        }

        //Check if we need to load more.
        loadMoreIfNeeded();
    }

    //Adds source to target if target is empty; returns false if target already has items.
    private boolean copyInto(ItemCollection<T> target, ItemCollection<T> source, boolean updateFilter) {
        int count = source.size();
        if (count > 0) {
            if (target.size() > 0) {
                return false;
            }
            target.addAll(source);
            if (updateFilter) {
                notifyItemRangeInserted(0, count);
            }
        }
        // An empty source also returns true, so callers treat it as already handled.
        return true;
    }

    /**
     * Each list is searched on its own because indexes differ once a filter is active. Only a hit
     * in visibleItems touches a row.
     */
    public void replaceItem(T item) {
        if (item == null) {
            return;
        }
        int index = items.indexOf(item);
        if (index != -1) {
            items.set(index, item);
        }
        index = pendingItems.indexOf(item);
        if (index != -1) {
            pendingItems.set(index, item);
        }
        index = visibleItems.indexOf(item);
        if (index != -1) {
            visibleItems.set(index, item);
            notifyItemChanged(index);
        }


    }

    /**
     * The visible index can differ from the index in items, so each list removes by its own
     * position.
     */
    public void removeItem(T item) {
        if (item == null) {
            return;
        }
        int index = items.indexOf(item);
        if (index != -1) {
            items.remove(index);
        }

        index = pendingItems.indexOf(item);
        if (index != -1) {
            pendingItems.remove(index);
        }

        index = visibleItems.indexOf(item);
        if (index != -1) {
            visibleItems.remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * Puts a newly created item at the top of the loaded items, and of the rows when it passes the
     * current filter.
     */
    public void addItem(T item) {
        if (item == null) {
            return;
        }
        items.add(0, item);

        ItemCollection<T> added = items.newEmptyList();
        added.add(item);
        if (StringUtils.isNotBlank(filter)) {
            added = added.filterByText(filter);
        }
        if (added.size() > 0) {
            visibleItems.add(0, item);
            notifyItemInserted(0);
        }
    }

    /**
     * Like replaceItem, but matches with the comparator instead of equals(). The first match in
     * each list is replaced.
     */
    public void replaceMatching(T value, ItemMatcher<T> comparator) {
        if (value == null) {
            return;
        }
        int index = items.indexOfMatching(value, comparator);
        if (index != -1) {
            items.set(index, value);
        }

        index = pendingItems.indexOfMatching(value, comparator);
        if (index != -1) {
            pendingItems.set(index, value);
        }

        index = visibleItems.indexOfMatching(value, comparator);
        if (index != -1) {
            visibleItems.set(index, value);
            notifyItemChanged(index);
        }
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    /**
     * Called by EndlessScrollListener whenever the tracked positions change. It does nothing here.
     */
    public void onVisibleRangeChanged(int start, int end) {

    }
}
