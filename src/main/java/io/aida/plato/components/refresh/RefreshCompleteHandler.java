package io.aida.plato.components.refresh;

/**
 * Told by a fragment's refresh when the new content is in, so the pull-to-refresh spinner stops.
 */
public interface RefreshCompleteHandler {
    void onComplete();
}
