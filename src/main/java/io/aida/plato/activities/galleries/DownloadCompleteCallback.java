package io.aida.plato.activities.galleries;

import android.view.View;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import java.io.File;

class DownloadCompleteCallback implements com.koushikdutta.async.future.FutureCallback<File> {
    final DocumentClickListener listener;

    DownloadCompleteCallback(DocumentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCompleted(Exception e, File file) {
        // Success needs no exception and an existing file. Any other outcome is logged, the
        // progress bar is hidden and the user is told the download failed.
        if (e == null && file.exists()) {
            listener.holder.progressBar.setVisibility(View.GONE);
            listener.holder.openPdf(file);
        } else {
            Crashlytics.logException(e);
            listener.holder.progressBar.setVisibility(View.GONE);
            Toast.makeText(listener.holder.progressBar.getContext(), "Download failed", Toast.LENGTH_SHORT).show();
        }

    }
}
