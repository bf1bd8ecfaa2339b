/*
 * Contract for items that have an integer position and can be compared with T.
 */
package io.aida.plato.model;

public interface Positioned<T> extends Comparable<T> {
    int getPosition();
}
