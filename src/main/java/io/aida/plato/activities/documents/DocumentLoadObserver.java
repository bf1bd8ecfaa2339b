/*
 * Receives the document JSON from DocumentUrlLoader for DocumentFragment. On success, with the
 * fragment still ready, it parses the JSON into the fragment's document and starts the file
 * download. A failed result, a fragment no longer ready, or an IOException while setting up the
 * download each go to showRetry.
 */
package io.aida.plato.activities.documents;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Document;
import io.aida.plato.util.json.JsonUtils;

import java.io.IOException;

class DocumentLoadObserver extends Callback<String> {

    final DocumentFragment fragment;

    DocumentLoadObserver(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, String json) {
        if (success && fragment.isReady()) {

            fragment.document = new Document(JsonUtils.parseObject(json));

            try {
                fragment.downloadDocument();
            } catch (IOException e) {
                fragment.showRetry();
            }

        } else {
            fragment.showRetry();
        }
    }
}
