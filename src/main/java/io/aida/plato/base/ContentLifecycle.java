/*
 * Hooks that BaseContentActivity and ShowContentTask call in the order load, start, refresh.
 */
package io.aida.plato.base;

public interface ContentLifecycle {

    void onLoadContent();

    void onLoadStart();

    void onRefreshContent();
}
