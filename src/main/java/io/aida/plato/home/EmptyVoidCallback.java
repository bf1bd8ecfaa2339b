/*
 * No-op completion callback passed to each card section's load; both the success flag and the
 * result are ignored.
 */
package io.aida.plato.home;

import io.aida.plato.api.Callback;

class EmptyVoidCallback extends Callback<Void> {

    final FeedLoadCallback outer;

    EmptyVoidCallback(FeedLoadCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(boolean success, Void result) { }
}
