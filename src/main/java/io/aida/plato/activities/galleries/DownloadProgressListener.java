/*
 * Receives download progress for a document and prints it as received/total bytes, e.g. 512/2048.
 */
package io.aida.plato.activities.galleries;

import com.koushikdutta.ion.ProgressCallback;

class DownloadProgressListener implements ProgressCallback {
    final DocumentClickListener listener;

    DownloadProgressListener(DocumentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgress(long l, long l1) {
        System.out.println(l + "/" + l1);
    }
}
