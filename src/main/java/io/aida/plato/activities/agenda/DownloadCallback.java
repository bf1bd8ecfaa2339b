package io.aida.plato.activities.agenda;

import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.koushikdutta.async.future.FutureCallback;

import java.io.File;

class DownloadCallback implements FutureCallback<File> {
    final AttachmentClickListener owner;

    @Override
    public void onCompleted(Exception e, File file) {
        // Opens the PDF only when the download succeeded, the file exists and the fragment is
        // still ready. Otherwise the exception is logged.
        if (e == null && file.exists() && this.owner.owner.isReady()) {
            this.owner.owner.presentationProgress.setVisibility(View.GONE);
            this.owner.owner.openPdf(file);
        } else {
            Crashlytics.logException(e);
        }

    }

    DownloadCallback(AttachmentClickListener owner) {
        this.owner = owner;
    }
}
