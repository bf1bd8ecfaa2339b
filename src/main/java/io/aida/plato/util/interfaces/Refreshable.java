package io.aida.plato.util.interfaces;

/** Marks a screen whose content can be loaded again. */
public interface Refreshable {
}
