/*
 * Receives the presentations feature, finds the fragment's item by id, stores it and binds it.
 * When the item is missing, setRetryVisible starts a single-item fetch through
 * PresentationLoadCallback. showContent runs either way.
 */
package io.aida.plato.activities.presentations;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.model.Feature;
import io.aida.plato.base.BaseStarterFragment;

/**
* Picks the presentation out of the loaded presentations
*/
class PresentationFetchCallback extends ResultHandler<Feature> {

    final PresentationFragment fragment;

    PresentationFetchCallback(PresentationFragment fragment, BaseStarterFragment starter) {
        super(starter);
        this.fragment = fragment;
    }

    public void onResult(boolean success, Feature feature) {
        fragment.presentation = feature.findById(fragment.itemId2);
        if (fragment.presentation == null)
            fragment.setRetryVisible(true);
        else
            fragment.bindPresentation();
        fragment.showContent();
    }

}
