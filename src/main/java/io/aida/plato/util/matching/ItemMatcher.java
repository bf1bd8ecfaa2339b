package io.aida.plato.util.matching;

/** Whether two items stand for the same thing (e.g. the same id), not whether they are equal. */
public interface ItemMatcher<T> {

    boolean matches(T first, T second);
}
