/*
 * Result receiver tied to a fragment. deliver calls onResult only while the fragment reports
 * isReady, so results arriving at any other time are dropped.
 */
package io.aida.plato.api;

import io.aida.plato.base.BaseStarterFragment;

public abstract class ResultHandler<T> {

    private BaseStarterFragment callback;

    public ResultHandler(BaseStarterFragment callback) {
        // A null fragment is refused at construction with IllegalStateException.
        if (callback == null) {
            throw new IllegalStateException();
        }
        this.callback = callback;
    }

    public BaseStarterFragment getCallback() {
        return callback;
    }

    public void deliver(boolean status, T result) {
        if (callback.isReady()) {
            onResult(status, result);
        }
    }

    protected abstract void onResult(boolean status, T result);
}
