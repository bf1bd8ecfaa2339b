/*
 * Refreshes the owning modal whenever the callback fires; the errors flag and the result are
 * ignored, so a failed call also refreshes.
 */
package io.aida.plato.activities.navigation;

import io.aida.plato.api.Callback;

class FeatureModalCallback extends Callback<Object> {

    final FeatureModalActivity activity;

    FeatureModalCallback(FeatureModalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean errors, Object result) {
        this.activity.refresh();
    }
}
