package io.aida.plato.util.selection;

/** Marks an adapter whose items can be selected. */
public interface Selectable {
}
