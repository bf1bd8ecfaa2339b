package io.aida.plato.activities.profile;

import android.view.View;

import com.crashlytics.android.Crashlytics;

import java.io.File;

class DownloadCallback implements com.koushikdutta.async.future.FutureCallback<File> {
    final DocumentClickListener holder;

    DownloadCallback(DocumentClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onCompleted(Exception e, File file) {
        // Opens only when there was no error and the file exists; otherwise e goes to Crashlytics
        // and the progress view stays shown.
        if (e == null && file.exists()) {
            holder.viewHolder.progressContainer.setVisibility(View.GONE);

            holder.viewHolder.openPdf(file);
        } else {
            Crashlytics.logException(e);
        }
    }
}
