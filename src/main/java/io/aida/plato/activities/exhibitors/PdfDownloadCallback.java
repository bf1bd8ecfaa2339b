package io.aida.plato.activities.exhibitors;

import android.view.View;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import java.io.File;

/**
 * Completes a brochure download by opening the saved PDF from the row that started it.
 */
class PdfDownloadCallback implements com.koushikdutta.async.future.FutureCallback<File> {

    final BrochureClickListener listener;

    PdfDownloadCallback(BrochureClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onCompleted(Exception e, File file) {
        // Success needs both no exception and the file on disk. Otherwise the progress is hidden,
        // the user is told, and any exception is reported.
        if(e != null || !file.exists()){
            listener.viewHolder.progress.setVisibility(View.GONE);
            Toast.makeText(listener.viewHolder.progress.getContext(), "Unable to download brochure", Toast.LENGTH_SHORT).show();
            if(e != null){
                Crashlytics.logException(e);
            }
        }else {
            listener.viewHolder.progress.setVisibility(View.GONE);
            listener.viewHolder.openPdf(file);
        }
    }
}
