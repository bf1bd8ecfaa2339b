package io.aida.plato.components.observablescroll;

/**
 * An empty marker interface.
 */
public interface ScrollTag {
}
