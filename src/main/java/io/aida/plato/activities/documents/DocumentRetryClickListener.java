/*
 * Restarts the whole document load from the retry button through DocumentFragment.loadDocument,
 * fetching the URL again rather than only repeating the download.
 */
package io.aida.plato.activities.documents;

import android.view.View;

class DocumentRetryClickListener implements View.OnClickListener {

    final DocumentFragment fragment;

    DocumentRetryClickListener(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadDocument();

    }
}
