package io.aida.plato.activities.profile;

import android.view.View;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import java.io.File;

class DownloadCallback implements com.koushikdutta.async.future.FutureCallback<File> {
    final DocumentClickListener holder;

    DownloadCallback(DocumentClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onCompleted(Exception e, File file) {
        // Opens only when there was no error and the file exists; otherwise the progress view is
        // hidden, the user is told and e goes to Crashlytics.
        if (e == null && file.exists()) {
            holder.viewHolder.progressContainer.setVisibility(View.GONE);

            holder.viewHolder.openPdf(file);
        } else {
            holder.viewHolder.progressContainer.setVisibility(View.GONE);
            Toast.makeText(holder.viewHolder.progressContainer.getContext(), "Unable to open the document", Toast.LENGTH_SHORT).show();
            Crashlytics.logException(e);
        }
    }
}
