/*
 * Handles a background reload of the presentations. It ends the pull-to-refresh handler whenever
 * one was given, then rebuilds the list through loadFeature only when the load succeeded, the
 * fragment is ready and the new feature differs from the one shown.
 */
package io.aida.plato.activities.presentations;

import io.aida.plato.api.Callback;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.Feature;

class PresentationsRefreshCallback extends Callback<Feature> {

    final PresentationsFragment fragment;
    final RefreshCompleteHandler listener;

    PresentationsRefreshCallback(PresentationsFragment fragment, RefreshCompleteHandler listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success, Feature feature) {
        if (listener != null) {
            listener.onComplete();
        }
        if (success && fragment.isReady() && !fragment.feature.equals(feature)) {
            fragment.loadFeature();
        }
    }
}
