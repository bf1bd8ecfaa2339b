/*
 * Declares an empty package-private class with no fields or methods.
 */
package io.aida.plato.components.fragments;

class FragmentPlaceholder {
}
