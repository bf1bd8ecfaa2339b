package io.aida.plato.activities.agenda;

import android.view.View;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.koushikdutta.async.future.FutureCallback;

import java.io.File;

class DownloadCallback implements FutureCallback<File> {
    final AttachmentClickListener owner;

    @Override
    public void onCompleted(Exception e, File file) {
        // Opens the PDF only when the download succeeded, the file exists and the fragment is
        // still ready. Otherwise the progress indicator is hidden, the user is told and the exception is logged.
        if (e == null && file.exists() && this.owner.owner.isReady()) {
            this.owner.owner.presentationProgress.setVisibility(View.GONE);
            this.owner.owner.openPdf(file);
        } else {
            if (this.owner.owner.isReady()) {
                this.owner.owner.presentationProgress.setVisibility(View.GONE);
                Toast.makeText(this.owner.owner.presentationProgress.getContext(), "Unable to open the attachment", Toast.LENGTH_SHORT).show();
            }
            Crashlytics.logException(e);
        }

    }

    DownloadCallback(AttachmentClickListener owner) {
        this.owner = owner;
    }
}
