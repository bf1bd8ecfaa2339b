/*
 * Receives the learning-module content list and looks up the fragment's item in it. A found item
 * is stored and bound. A missing item triggers setRetryVisible, which in PresentationFragment
 * refetches the item by key. showContent is called in both cases.
 */
package io.aida.plato.activities.presentations;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.model.ContentList;
import io.aida.plato.base.BaseStarterFragment;

/**
* Picks the presentation out of the loaded learning module
*/
class ModuleLoadCallback extends ResultHandler<ContentList> {
    final PresentationFragment fragment;

    ModuleLoadCallback(PresentationFragment fragment, BaseStarterFragment starter) {
        super(starter);
        this.fragment = fragment;
    }

    protected void onResult(boolean success, ContentList contentList) {
        fragment.presentation = contentList.findPanel(fragment.itemId2);
        if (fragment.presentation == null)
            fragment.setRetryVisible(true);
        else
            fragment.bindPresentation();
        fragment.showContent();

    }
}
