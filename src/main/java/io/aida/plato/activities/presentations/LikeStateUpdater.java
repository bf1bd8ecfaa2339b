/*
 * Sets the fragment's like icon to filled or plain, according to whether its like store holds a
 * like for the current presentation's identity.
 */
package io.aida.plato.activities.presentations;

import io.aida.plato.util.Task;

/**
* Sets the correct like icon state
*/
class LikeStateUpdater implements Task {

    final PresentationFragment fragment;

    LikeStateUpdater(PresentationFragment fragment) {
        this.fragment = fragment;
    }

    public void execute() {

        if(fragment.likeStore.findLike(fragment.presentation.getIdentity()) != null) {
            fragment.showLiked();
        }
        else {
            fragment.showUnliked();
        }

    }
}
