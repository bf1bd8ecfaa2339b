package io.aida.plato.activities.connects;

import android.view.View;

import io.aida.plato.api.Callback;
import io.aida.plato.model.ConversationList;

/**
 * Handles the result of fetching every conversation when ConversationFragment had none cached. It
 * picks the entry matching the fragment's conversationId. A match loads the title and then the
 * messages, passing on the same showLoading flag. A missing entry or a failed fetch swaps the
 * loading overlay for the retry overlay.
 */
class ConversationLoadCallback extends Callback<ConversationList> {
    final ConversationFragment cf;
    final boolean showLoading;

    ConversationLoadCallback(ConversationFragment cf, boolean showLoading) {
        this.cf = cf;
        this.showLoading = showLoading;
    }
    @Override
    public void onResult(boolean success, ConversationList data) {
        // The fragment's fields are touched only when isReady is true. Otherwise the result is
        // dropped.
        if (success && this.cf.isReady()) {
            this.cf.conversation = data.findById(this.cf.conversationId);
            if (this.cf.conversation != null) {
                this.cf.loadConversationTitle();
                this.cf.loadMessages(this.showLoading);
            } else {
                // A list without the requested id is handled like a failed fetch, so the user can
                // retry.
                this.cf.loadingOverlay.setVisibility(View.GONE);
                this.cf.retryOverlay.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.cf.isReady()) {
                this.cf.loadingOverlay.setVisibility(View.GONE);
                this.cf.retryOverlay.setVisibility(View.VISIBLE);
            }

        }
    }
}
