/*
 * Handles a tap on a brochure card. It builds the document's local path inside the documents
 * directory and opens the file directly if it exists. Otherwise it downloads the document's URL
 * with Ion and writes it to that same path, so a later tap finds it and skips the download. The
 * progress bar is tied to the request, DownloadProgressListener receives byte counts, and
 * PdfDownloadCallback handles the result.
 */
package io.aida.plato.activities.exhibitors;

import android.view.View;

import com.koushikdutta.ion.builder.RequestBuilder;

import io.aida.plato.util.ApiRequestFactory;
import io.aida.plato.util.FileUtils;
import io.aida.plato.util.Toaster;

import java.io.File;
import java.io.IOException;

class BrochureClickListener implements View.OnClickListener {
    final BrochureAdapter.BrochureViewHolder viewHolder;
    final  BrochureAdapter adapter;

    BrochureClickListener(BrochureAdapter.BrochureViewHolder viewHolder, BrochureAdapter adapter){
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        File pdfFile = null;
        try {
            // The path is the documents directory plus the item's file name; if the directory
            // lookup throws IOException, a localized toast is shown and nothing is opened or
            // downloaded.
            pdfFile = new File(FileUtils.getDocumentsDir(adapter.context,adapter.config), viewHolder.item.getDocumentFileName());
        } catch (IOException e) {
            Toaster.show(adapter.context,adapter.labels.getString("global.message.image_setting_failure"));
            return;
        }

        // A previously downloaded copy is opened directly, otherwise it is downloaded first
        if (pdfFile.exists()) {
            viewHolder.openPdf(pdfFile);
        } else {
            // Shown here and hidden again by PdfDownloadCallback when the download ends.
            viewHolder.progress.setVisibility(View.VISIBLE);
            RequestBuilder future = ApiRequestFactory.create(adapter.context,adapter.config,null).get(viewHolder.item.getDocumentUrl());

            // Ion drives the holder's bar from the transfer progress while the file is written.
            future.progressBar(viewHolder.progress);

            ((com.koushikdutta.ion.builder.Builders.Any.B) future).progress(new DownloadProgressListener(this));
            ((com.koushikdutta.ion.builder.Builders.Any.B) future).write(pdfFile).setCallback(new PdfDownloadCallback(this));
        }
    }
}
