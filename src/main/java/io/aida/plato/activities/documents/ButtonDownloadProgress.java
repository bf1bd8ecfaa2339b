/*
 * Receives progress updates for a download started by a row's open button and prints each as
 * downloaded/total to standard output, without touching any view.
 */
package io.aida.plato.activities.documents;

import com.koushikdutta.ion.ProgressCallback;

class ButtonDownloadProgress implements ProgressCallback {

    final DocumentButtonClickListener clickListener;

    ButtonDownloadProgress(DocumentButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onProgress(long downloaded, long total) {
        System.out.println(downloaded + "/" + total);
    }
}
