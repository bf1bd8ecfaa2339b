package io.aida.plato.model;

import java.util.Comparator;

/**
 * Both arguments must be OfflineContact instances; any other type throws ClassCastException before the
 * names are compared.
 */
public final class WorkerComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((OfflineContact) a).getFullName(), ((OfflineContact) b).getFullName());
    }
}
