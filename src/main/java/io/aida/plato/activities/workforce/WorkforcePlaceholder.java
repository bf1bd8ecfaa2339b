/*
 * Declares an empty public class with no fields or methods.
 */
package io.aida.plato.activities.workforce;

public class WorkforcePlaceholder {
}
