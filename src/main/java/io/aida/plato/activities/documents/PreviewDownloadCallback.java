/*
 * Ends a preview download. If the fragment is still ready, it hides the progress bar and opens the
 * file only when there was no error and a file came back; a failure shows nothing more.
 */
package io.aida.plato.activities.documents;

import android.view.View;

import com.koushikdutta.async.future.FutureCallback;

import java.io.File;

class PreviewDownloadCallback implements FutureCallback<File> {

    final DocumentPreviewFragment fragment;

    PreviewDownloadCallback(DocumentPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted(Exception e, File file) {
        if (fragment.isReady()) {
            fragment.progressBar.setVisibility(View.GONE);
            if (e == null && file != null) {
                fragment.openPdf(file);
            }
        }
    }
}
