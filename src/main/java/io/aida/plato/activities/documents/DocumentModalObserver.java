/*
 * Enables the modal's close action when the fragment's data callback reports back, ignoring both
 * the success flag and the returned object.
 */
package io.aida.plato.activities.documents;

import io.aida.plato.api.Callback;

class DocumentModalObserver extends Callback<Object> {

    final DocumentDirectModalActivity activity;

    DocumentModalObserver(DocumentDirectModalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Object object) {
        this.activity.enableCloseAction();
    }
}
