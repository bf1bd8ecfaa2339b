/*
 * Prints each progress update of DocumentFragment's download to standard output as
 * downloaded/total, changing no view.
 */
package io.aida.plato.activities.documents;

import com.koushikdutta.ion.ProgressCallback;

class DocumentDownloadProgress implements ProgressCallback {

    final DocumentFragment fragment;

    DocumentDownloadProgress(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(long downloaded, long total) {
        System.out.println(downloaded + "/" + total);
    }
}
