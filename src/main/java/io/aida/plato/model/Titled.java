/*
 * Anything that has a title; Entry.getCategory returns one.
 */
package io.aida.plato.model;

public interface Titled {

    public String getTitle();
}
