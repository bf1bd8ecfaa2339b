package io.aida.plato.util.selection;

/** Marks a view holder of a Selectable adapter. */
public interface SelectableHolder {
}
