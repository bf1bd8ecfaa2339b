/*
 * Receives the conversation list for ConnectsListFragment. On success it stores the list in items,
 * rebuilds the list view and hides the loading overlay. On failure it shows a load-error toast and
 * replaces the loading overlay with the retry overlay. Both branches touch the fragment only when
 * isReady is true.
 */
package io.aida.plato.activities.connects;

import android.view.View;

import io.aida.plato.api.Callback;
import io.aida.plato.model.ConversationsList;
import io.aida.plato.util.Toaster;

class ConversationsLoadCallback extends Callback<ConversationsList> {
    final ConnectsListFragment fragment;

    ConversationsLoadCallback(ConnectsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, ConversationsList data) {
        if (success && fragment.isReady()) {
            this.fragment.items = data;
            // Runs after items is assigned so the list is built from the new data.
            this.fragment.setupList();
            this.fragment.loadingOverlay.setVisibility(View.GONE);
        } else {
            if (this.fragment.isReady()) {
                Toaster.show(this.fragment.getActivity(), this.fragment.stringResolver.getString("connect_message.message.load_error"));
                this.fragment.loadingOverlay.setVisibility(View.GONE);
                this.fragment.retryOverlay.setVisibility(View.VISIBLE);
            }
        }
    }
}
