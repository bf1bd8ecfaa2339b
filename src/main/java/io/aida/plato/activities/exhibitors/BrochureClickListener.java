package io.aida.plato.activities.exhibitors;

import android.view.View;

import f.i.b.b.r_2;

import io.aida.plato.util.ApiRequestFactory;
import io.aida.plato.util.FileUtils;
import io.aida.plato.util.Toaster;

import java.io.File;
import java.io.IOException;

/**
 * Opens a brochure PDF, downloading it into the document directory on first use.
 */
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
            // The path comes from the document file name, so each document has a fixed local path.
            // An IOException shows a toast, and nothing is downloaded.
            pdfFile = new File(FileUtils.getDocumentsDir(adapter.context,adapter.config), viewHolder.item.getDocumentFileName());
        } catch (IOException e) {
            Toaster.show(adapter.context,adapter.labels.getString("global.message.image_setting_failure"));
            return;
        }

        // A previously downloaded copy is opened directly, otherwise it is downloaded first
        if (pdfFile.exists()) {
            viewHolder.openPdf(pdfFile);
        } else {
            // Shown here and hidden again by PdfDownloadCallback on success, or by the next bind.
            viewHolder.progress.setVisibility(View.VISIBLE);
            r_2 future = ApiRequestFactory.create(adapter.context,adapter.config,null).c(viewHolder.item.getDocumentUrl());

            future.a(viewHolder.progress);

            ((f.i.b.b.d_2) future).a(new DownloadProgressListener(this));
            ((f.i.b.b.d_2) future).a(pdfFile).a(new PdfDownloadCallback(this));
        }
    }
}
