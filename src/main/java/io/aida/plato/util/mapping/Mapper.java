package io.aida.plato.util.mapping;

/** Turns one item into another value. */
public abstract class Mapper<T, R> {

    public abstract R map(T item);
}
