package io.aida.plato.activities.documents;

import android.view.View;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.koushikdutta.async.future.FutureCallback;

import java.io.File;

/**
 * Opens the downloaded file only when there was no exception and the file exists on disk.
 * Otherwise the progress bar is hidden, the user is told and the outcome goes to Crashlytics.
 */
class ButtonDownloadCallback implements FutureCallback<File> {

    final DocumentButtonClickListener clickListener;

    ButtonDownloadCallback(DocumentButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCompleted(Exception e, File file) {

        if (e != null || !file.exists()) {
            clickListener.holder.progressBar.setVisibility(View.GONE);
            Toast.makeText(clickListener.holder.progressBar.getContext(), "Unable to open the document", Toast.LENGTH_SHORT).show();
            Crashlytics.logException(e);
        } else {
            clickListener.holder.progressBar.setVisibility(View.GONE);
            clickListener.holder.openPdfFile(file);
        }
    }
}
