/*
 * Three scroll states a direction callback can report, including stopped.
 */
package io.aida.plato.components.observablescroll;

public enum ScrollDirection {
    STOP, UP, DOWN
}
