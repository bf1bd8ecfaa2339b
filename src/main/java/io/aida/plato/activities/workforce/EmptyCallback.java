/*
 * Callback that ignores its result, for calls whose outcome needs no reaction.
 */
package io.aida.plato.activities.workforce;

import io.aida.plato.api.Callback;

public final class EmptyCallback extends Callback<Void> {

    EmptyCallback() {

    }

    @Override
    public void onResult(boolean complete, Void input) {
        // Do nothing
    }
}
