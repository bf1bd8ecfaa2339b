package io.aida.plato.activities.galleries;

import android.view.View;

import io.aida.plato.util.ApiRequestFactory;
import io.aida.plato.util.FileUtils;
import io.aida.plato.util.Toaster;

import java.io.File;
import java.io.IOException;

class DocumentClickListener implements View.OnClickListener {

    final DocumentListAdapter.DocumentViewHolder holder;
    final DocumentListAdapter adapter;

    DocumentClickListener(DocumentListAdapter.DocumentViewHolder holder, DocumentListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    /**
     * Opens the PDF if it is already on disk; otherwise downloads it to that same path and then
     * opens it.
     */
    @Override
    public void onClick(View v) {
        File file;
        try {
            // The local path is the download directory plus the document's file name, so documents
            // sharing a file name share one file.
            file = new File(FileUtils.getDocumentsDir(adapter.context, adapter.level), holder.document.getDocumentFileName());
        } catch (IOException e) {
            Toaster.show(adapter.context, adapter.tracker.getString("global.message.unable_to_allocate_space"));
            return;
        }
        if (file.exists()) {
            holder.openPdf(file);
        } else {
            // DownloadCompleteCallback hides this bar only on success.
            holder.progressBar.setVisibility(View.VISIBLE);
            f.i.b.b.r_2 builder = ApiRequestFactory.create(adapter.context, adapter.level, null).c(holder.document.getDocumentUrl());
            builder.a(holder.progressBar);
            f.i.b.b.r_2 downloadBuilder = (f.i.b.b.d_2) builder;
            downloadBuilder.a(new DownloadProgressListener(this));
            ((f.i.b.b.d_2) downloadBuilder).a(file).a(new DownloadCompleteCallback(this));
        }
    }
}
