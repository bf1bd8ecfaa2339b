package io.aida.plato.util.functional;

/** One fold step: the accumulation after item is added to accumulator. */
public abstract class Reducer<T, A> {

    public abstract A apply(T item, A accumulator);
}
