/*
 * Opens a tapped document. The file path is built from the level's documents directory and the
 * document's file name. A file already on disk opens at once; otherwise it is downloaded to that
 * path and opened by DownloadCompleteCallback.
 */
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

    @Override
    public void onClick(View v) {
        File file;
        try {
            file = new File(FileUtils.getDocumentsDir(adapter.context, adapter.level), holder.document.getDocumentFileName());
        } catch (IOException e) {
            Toaster.show(adapter.context, adapter.tracker.getString("global.message.unable_to_allocate_space"));
            return;
        }
        if (file.exists()) {
            holder.openPdf(file);
        } else {
            // DownloadCompleteCallback hides this bar when the download ends.
            holder.progressBar.setVisibility(View.VISIBLE);
            com.koushikdutta.ion.builder.RequestBuilder builder = ApiRequestFactory.create(adapter.context, adapter.level, null).get(holder.document.getDocumentUrl());
            builder.progressBar(holder.progressBar);
            // The Ion request builder is cast to Builders.Any.B to reach progress() and write(),
            // which stream the response straight into the target file.
            com.koushikdutta.ion.builder.RequestBuilder downloadBuilder = (com.koushikdutta.ion.builder.Builders.Any.B) builder;
            downloadBuilder.progress(new DownloadProgressListener(this));
            ((com.koushikdutta.ion.builder.Builders.Any.B) downloadBuilder).write(file).setCallback(new DownloadCompleteCallback(this));
        }
    }
}
