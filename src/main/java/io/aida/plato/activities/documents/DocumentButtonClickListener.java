/*
 * Handles a tap on a row's open button. The document's local copy sits at a fixed path inside the
 * documents directory. A file already there is opened at once. Otherwise the document is
 * downloaded straight to that path while the row's progress bar is shown, ButtonDownloadCallback
 * opens it when the download finishes, and ButtonDownloadProgress gets the progress updates.
 */
package io.aida.plato.activities.documents;

import android.view.View;

import com.koushikdutta.ion.builder.Builders;

import io.aida.plato.util.ApiRequestFactory;
import io.aida.plato.util.FileUtils;
import io.aida.plato.util.Toaster;

import java.io.File;
import java.io.IOException;

class DocumentButtonClickListener implements View.OnClickListener {

    final DocumentsAdapter.DocumentViewHolder holder;
    final DocumentsAdapter adapter;

    DocumentButtonClickListener(DocumentsAdapter.DocumentViewHolder holder, DocumentsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        File file;

        try {
            // The name comes from the item, so a given document always maps to the same path. That
            // is what lets the exists check below skip a second download, and it is the same path
            // DocumentDownloadTask uses.
            file = new File(FileUtils.getDocumentsDir(holder.adapter.context,
                    holder.adapter.plato), holder.item.getDocumentFileName());
        } catch (IOException e) {
            // If the documents directory cannot be made, the user sees an error and nothing is
            // opened or downloaded.
            Toaster.showError(holder.adapter.context, holder.adapter.strings.getString("global.message.unable_to_allocate_space"));
            return;
        }

        if (file.exists()) {
            holder.openPdfFile(file);
        } else {
            // The bar is shown before the request starts, and the callback hides it again on both
            // outcomes.
            holder.progressBar.setVisibility(View.VISIBLE);

            ((Builders.Any.B) ApiRequestFactory
                    .create(holder.adapter.context, holder.adapter.plato, null)
                    .fetch(holder.item.getDocumentUrl()))
                    .progressBar(holder.progressBar)
                    .progress(new ButtonDownloadProgress(this))
                    .write(file)
                    .setCallback(new ButtonDownloadCallback(this));
        }
    }
}
