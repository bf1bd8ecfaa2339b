/*
 * Saves a document for offline use when a row's download button is tapped. A document already
 * recorded in the adapter's repository is left alone. Otherwise the task works out the fixed local
 * path. A file already on disk is recorded at once, while a missing one is downloaded to that path
 * and recorded by DocumentRecordCallback when the download finishes. Recording stores a
 * DocumentRef keyed by document_id and switches the button to the cover bitmap.
 */
package io.aida.plato.activities.documents;

import android.view.View;

import com.koushikdutta.ion.builder.Builders;

import io.aida.plato.d.sync.EntityRepository;
import io.aida.plato.model.DocumentRef;
import io.aida.plato.util.ApiRequestFactory;
import io.aida.plato.util.FileUtils;
import io.aida.plato.util.Task;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonBuilder;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

class DocumentDownloadTask implements Task {

    final DocumentDownloadClickListener clickListener;

    DocumentDownloadTask(DocumentDownloadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void execute() {
        // The repository record, not the file, decides "already downloaded". A recorded item
        // returns here before touching disk or network, even if its file has since been deleted.
        if (clickListener.holder.adapter.loader.findById(clickListener.holder.item.getId()) != null) {
            return;
        }

        File file;

        try {
            file = new File(FileUtils.getDocumentsDir(clickListener.holder.adapter.context,
                    clickListener.holder.adapter.plato), clickListener.holder.item.getDocumentFileName());
        } catch (IOException e) {
            Toaster.showError(clickListener.holder.adapter.context, clickListener.holder.adapter.strings.getString("global.message.unable_to_allocate_space"));
            return;
        }

        // A file with no record, for example one written earlier by the open button at the same
        // path, is recorded without being downloaded again.
        if (file.exists()) {
            EntityRepository loader = clickListener.holder.adapter.loader;

            JsonBuilder builder = new JsonBuilder();

            builder.put("document_id", clickListener.holder.item.getId());

            JSONObject object = builder.build();
            
            // After this store, ThumbnailImageTask and the check above both see the item as
            // downloaded.
            loader.store(new DocumentRef(object));

            clickListener.holder.downloadButton.setImageBitmap(clickListener.holder.adapter.downloadCoverBitmap);

            Toaster.showSuccess(clickListener.holder.adapter.context,
                    clickListener.holder.adapter.strings.getString("document.message.document_downloaded"));

        } else {

            // The bar becomes visible before the request, and DocumentRecordCallback hides it
            // again on both success and failure.
            clickListener.holder.progressBar.setVisibility(View.VISIBLE);

            ((Builders.Any.B) ApiRequestFactory
                    .create(clickListener.holder.adapter.context, clickListener.holder.adapter.plato, null)
                    .fetch(clickListener.holder.item.getDocumentUrl()))
                    .progressBar(clickListener.holder.progressBar)
                    .progress(new DocumentTransferProgress(this))
                    .write(file)
                    .setCallback(new DocumentRecordCallback(this));
        }
    }
}
