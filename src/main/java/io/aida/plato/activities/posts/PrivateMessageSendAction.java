/*
 * Task run by the access check; it opens the image picker of the PostPrivateMessageActivity
 * reached through the click listener.
 */
package io.aida.plato.activities.posts;

import io.aida.plato.util.Task;

class PrivateMessageSendAction implements Task {
    final PrivateMessageClickListener owner;

    PrivateMessageSendAction(PrivateMessageClickListener listener) {
        owner = listener;
    }

    @Override
    public void execute() {
        owner.owner.showImagePicker();
    }
}
