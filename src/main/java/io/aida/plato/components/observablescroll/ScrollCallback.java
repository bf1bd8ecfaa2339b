/*
 * Callbacks a scroll source uses to report position, drag state, direction changes and resets.
 */
package io.aida.plato.components.observablescroll;

public interface ScrollCallback {
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDirectionChanged(ScrollDirection scrollDirection);

    void onScrollReset();
}
