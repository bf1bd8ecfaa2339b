/*
 * Sets a row's download button image from the adapter's repository. A stored record for the
 * document's id selects the cover bitmap, and no record selects the plain download bitmap. This is
 * the same lookup DocumentDownloadTask uses to skip documents that are already saved.
 */
package io.aida.plato.activities.documents;

import io.aida.plato.model.Document;
import io.aida.plato.util.Task;

class ThumbnailImageTask implements Task {

    final DocumentsAdapter.DocumentViewHolder holder;
    final Document document;

    ThumbnailImageTask(DocumentsAdapter.DocumentViewHolder holder, Document document) {
        this.holder = holder;
        this.document = document;
    }

    @Override
    public void execute() {
        if (holder.adapter.loader.findById(document.getId()) != null) {
            holder.downloadButton.setImageBitmap(holder.adapter.downloadCoverBitmap);
        } else {
            holder.downloadButton.setImageBitmap(holder.adapter.downloadBitmap);
        }
    }
}
