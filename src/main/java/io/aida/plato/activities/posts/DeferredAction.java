/*
 * Task that opens the image picker of the activity behind a PostButtonListener, run once
 * AccessChecker allows it.
 */
package io.aida.plato.activities.posts;

import io.aida.plato.util.Task;

class DeferredAction implements Task {
    final PostButtonListener owner;

    DeferredAction(PostButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.activity.showImagePicker();
    }
}
