/*
 * Handles the retry button by running a full refreshConversation with the loading overlay shown.
 */
package io.aida.plato.activities.connects;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final ConversationFragment cf;

    RetryClickListener(ConversationFragment cf) {
        this.cf = cf;
    }
    @Override
    public void onClick(View v) {
        this.cf.refreshConversation(true);
    }
}
