/*
 * Sets a list row's like icon from the local like store. A stored like for the given update's
 * identity shows the filled icon; no stored like shows the plain one.
 */
package io.aida.plato.activities.presentations;

import io.aida.plato.model.Update;
import io.aida.plato.util.Task;

/**
* Updates like icon state
*/
class ItemLikeStateUpdater implements Task {

    final PresentationViewHolder fragment;
    final Update presentation;

    ItemLikeStateUpdater(PresentationViewHolder fragment, Update presentation) {
        this.fragment = fragment;
        this.presentation = presentation;
    }

    public void execute() {

        if(fragment.likeStore.findLike(presentation.getIdentity()) != null) {
            fragment.showLikedIcon();
        }
        else {
            fragment.showUnlikedIcon();
        }

    }
}
