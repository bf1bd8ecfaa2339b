package io.aida.plato.util.collections;

import java.util.ArrayList;
import java.util.List;

import io.aida.plato.util.filter.Filter;
import io.aida.plato.util.functional.Reducer;
import io.aida.plato.util.mapping.Mapper;

/** filter, find, map and reduce over a collection, in its iteration order. */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** A new list of the items the filter accepts. */
    public static <T> List<T> filter(Iterable<? extends T> items, Filter<? super T> filter) {
        List<T> result = new ArrayList<>();
        for (T item : items) {
            if (filter.accept(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /** The first item the filter accepts, or null. */
    public static <T> T find(Iterable<? extends T> items, Filter<? super T> filter) {
        for (T item : items) {
            if (filter.accept(item)) {
                return item;
            }
        }
        return null;
    }

    /** A new list of each item's mapped value. */
    public static <T, R> List<R> map(Iterable<? extends T> items, Mapper<? super T, ? extends R> mapper) {
        List<R> result = new ArrayList<>();
        for (T item : items) {
            result.add(mapper.map(item));
        }
        return result;
    }

    /** Folds the items into initial, one reducer step per item. */
    public static <T, A> A reduce(Iterable<? extends T> items, Reducer<? super T, A> reducer, A initial) {
        A accumulator = initial;
        for (T item : items) {
            accumulator = reducer.apply(item, accumulator);
        }
        return accumulator;
    }
}
