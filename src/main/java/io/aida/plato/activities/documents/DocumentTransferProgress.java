/*
 * Prints each progress update of a download started by DocumentDownloadTask to standard output as
 * downloaded/total, changing no view.
 */
package io.aida.plato.activities.documents;

import com.koushikdutta.ion.ProgressCallback;

class DocumentTransferProgress implements ProgressCallback {

    final DocumentDownloadTask task;

    DocumentTransferProgress(DocumentDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(long downloaded, long total) {
        System.out.println(downloaded + "/" + total);
    }
}
