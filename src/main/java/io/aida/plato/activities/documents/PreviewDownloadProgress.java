/*
 * Prints each progress update of a preview download to standard output as downloaded/total,
 * leaving the preview fragment's views untouched.
 */
package io.aida.plato.activities.documents;

import com.koushikdutta.ion.ProgressCallback;

class PreviewDownloadProgress implements ProgressCallback {

    final DocumentPreviewFragment fragment;

    PreviewDownloadProgress(DocumentPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(long downloaded, long total) {
        System.out.println(downloaded + "/" + total);
    }
}
