package io.aida.plato.model;

/**
 * Models a list can filter by text (ItemCollection.filterByText).
 */
public interface Typed {

    boolean matchesFilter(String filter);
}
