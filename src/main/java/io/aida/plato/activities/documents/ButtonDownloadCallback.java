package io.aida.plato.activities.documents;

import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.koushikdutta.async.future.FutureCallback;

import java.io.File;

/**
 * Opens the downloaded file only when there was no exception and the file exists on disk.
 * Otherwise the outcome goes to Crashlytics and the progress bar is left as it was.
 */
class ButtonDownloadCallback implements FutureCallback<File> {

    final DocumentButtonClickListener fragment;

    ButtonDownloadCallback(DocumentButtonClickListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted(Exception e, File file) {

        if (e != null || !file.exists()) {
            Crashlytics.logException(e);
        } else {
            fragment.holder.progressBar.setVisibility(View.GONE);
            fragment.holder.openPdfFile(file);
        }
    }
}
