package io.aida.plato.util.filter;

/** A test on one item: accept answers whether the item is kept. */
public abstract class Filter<T> {

    public abstract boolean accept(T item);
}
