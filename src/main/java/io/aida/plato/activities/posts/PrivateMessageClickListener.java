/*
 * Click handler for PostPrivateMessageActivity that hands PrivateMessageSendAction to the access
 * check for the activity's level.
 */
package io.aida.plato.activities.posts;

import android.view.View;

import io.aida.plato.util.AccessChecker;

class PrivateMessageClickListener implements View.OnClickListener {
    final PostPrivateMessageActivity owner;

    PrivateMessageClickListener(PostPrivateMessageActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        AccessChecker.checkAccess(owner, owner.level, new PrivateMessageSendAction(this));
    }
}
