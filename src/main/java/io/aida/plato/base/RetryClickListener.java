/*
 * Handles a tap on the retry button by asking the owning LoadingFragment for its retry state
 * through setRetryVisible(true).
 */
package io.aida.plato.base;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final LoadingFragment owner;

    RetryClickListener(LoadingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.setRetryVisible(true);
    }
}
