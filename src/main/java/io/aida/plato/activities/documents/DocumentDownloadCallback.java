/*
 * Finishes a document download started by DocumentFragment. If the fragment is still ready, it
 * hides the progress bar and then either opens the downloaded file or shows a failure toast. In
 * both cases it then finishes the hosting activity.
 */
package io.aida.plato.activities.documents;

import android.view.View;
import android.widget.Toast;

import com.koushikdutta.async.future.FutureCallback;

import java.io.File;

class DocumentDownloadCallback implements FutureCallback<File> {

    final DocumentFragment fragment;

    DocumentDownloadCallback(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted(Exception e, File file) {
        // If the fragment is no longer ready, the result is dropped and the activity stays open.
        if (fragment.isReady()) {
            fragment.progressBar.setVisibility(View.GONE);
            if (e != null || file == null) {
                Toast.makeText(fragment.getActivity(), "Could not download the document.", Toast.LENGTH_LONG).show();
                fragment.getActivity().finish();
                return;
            }
            fragment.openPdf(file);
            fragment.getActivity().finish();
        }
    }
}
