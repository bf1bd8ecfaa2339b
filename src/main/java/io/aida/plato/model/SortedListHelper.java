package io.aida.plato.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks out what follows an item in a sorted list (a loaded page appended after the last item
 * already shown).
 */
public class SortedListHelper<T extends Comparable> {

    /**
     * The items after anchor in list order; when anchor is not in the list, the items that sort
     * after it.
     */
    @SuppressWarnings("unchecked")
    public ArrayList<T> subListFrom(List<T> list, T anchor) {
        int index = list.indexOf(anchor);
        if (index >= 0) {
            return new ArrayList<>(list.subList(index + 1, list.size()));
        }
        ArrayList<T> following = new ArrayList<>();
        for (T item : list) {
            if (item.compareTo(anchor) > 0) {
                following.add(item);
            }
        }
        return following;
    }
}
