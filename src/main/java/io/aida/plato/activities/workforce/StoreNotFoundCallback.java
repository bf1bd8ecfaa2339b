/*
 * Dialog callback for a store that was not found; the result is ignored.
 */
package io.aida.plato.activities.workforce;

import io.aida.plato.api.Callback;

public final class StoreNotFoundCallback extends Callback<Void> {
    StoreNotFoundCallback() {
    }

    @Override
    public void onResult(boolean success, Void result) {
    }
}
