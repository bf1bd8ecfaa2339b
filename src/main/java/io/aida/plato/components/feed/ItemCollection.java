/*
 * Keeps comparable feed items in an ArrayList whose subclasses supply fresh instances through
 * newEmptyList, which the paged adapters use for their lists. It adds equality and matcher
 * lookups, text filtering through Typed.matchesFilter, related-item lookup through
 * SortedListHelper, and a paging cursor derived from the last item.
 */
package io.aida.plato.components.feed;

import io.aida.plato.model.DatedItem;
import io.aida.plato.model.Identifiable;
import io.aida.plato.model.Job;
import io.aida.plato.model.Positioned;
import io.aida.plato.model.SortedListHelper;
import io.aida.plato.model.Typed;
import io.aida.plato.util.matching.ItemMatcher;

import java.util.ArrayList;
import java.util.Collection;

public abstract class ItemCollection<T extends Comparable> extends ArrayList<T> {
    public ItemCollection(Collection<? extends T> collection) {
        super(collection);
    }

    public ArrayList<T> findRelated(T t) {
        SortedListHelper<T> helper = new SortedListHelper<>();
        return helper.subListFrom(this, t);
    }

    /**
     * Linear scan comparing with item.equals, returning -1 when absent; a null item throws
     * NullPointerException.
     */
    public int indexOf(T item) {
        for (int i = 0; i < size(); i++) {
            if (item.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns a new list of the Typed items that matchesFilter accepts; as soon as an item is not
     * Typed, the method returns this collection itself, unfiltered, so callers can get back the
     * same instance.
     */
    public ItemCollection<T> filterByText(String filter) {
        ItemCollection<T> items = newEmptyList();

        ArrayList<T> list = new ArrayList<>();
        items.retainAll(list);

        for (T comparable : this) {
            if (comparable instanceof Typed) {
                Typed model = (Typed) comparable;
                if (model.matchesFilter(filter)) {
                    items.add(comparable);
                }
            } else {
                return this;
            }
        }
        return items;
    }

    public ItemCollection() {}

    public abstract ItemCollection<T> newEmptyList();

    /**
     * Checked in this order: Identifiable edit time or DatedItem update time in whole seconds, Job
     * time in seconds plus one, or the Positioned position; null when empty or of another type. A
     * last Job at 12,345,678 ms gives "12346".
     */
    public String cursor() {
        if (this.size() > 0) {
            Comparable item = this.get(this.size() - 1);
            if (item instanceof Identifiable) {
                return String.valueOf(((Identifiable) item).getEditedAt().getTime() / 1000L);
            } else if (item instanceof DatedItem) {
                return String.valueOf(((DatedItem) item).getUpdatedTime().getTime() / 1000L);
            } else if (item instanceof Job) {
                return String.valueOf((((Job) item).getTimeValue().getTime() / 1000L) + 1L);
            } else if (item instanceof Positioned) {
                return String.valueOf(((Positioned)item).getPosition());
            }
        }
        return null;
    }

    public int indexOfMatching(T value, ItemMatcher<T> comparator) {
        for (int i = 0; i < size(); i++) {
            if (comparator.matches(value, get(i))) {
                return i;
            }
        }
        return -1;
    }
}
