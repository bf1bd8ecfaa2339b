/*
 * Completes a grid download started by DocumentDownloadTask. The row's progress bar is hidden
 * first, whatever the outcome. On failure nothing more happens and the user gets no message. On
 * success it stores a DocumentRef with the item's document_id in the adapter's repository, which
 * marks the item as downloaded for later checks, then switches the button to the cover bitmap and
 * shows a success toast.
 */
package io.aida.plato.activities.documents;

import android.view.View;

import com.koushikdutta.async.future.FutureCallback;

import io.aida.plato.d.sync.EntityRepository;
import io.aida.plato.model.DocumentRef;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonBuilder;

import java.io.File;

import org.json.JSONObject;

class DocumentRecordCallback implements FutureCallback<File> {

    final DocumentDownloadTask task;

    DocumentRecordCallback(DocumentDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onCompleted(Exception e, File file) {
        task.clickListener.holder.progressBar.setVisibility(View.GONE);
        if (e != null) {
            return;
        }
        EntityRepository loader = task.clickListener.holder.adapter.loader;

        JsonBuilder builder = new JsonBuilder();

        builder.put("document_id", task.clickListener.holder.item.getId());

        JSONObject object = builder.build();
        loader.store(new DocumentRef(object));

        task.clickListener.holder.downloadButton.setImageBitmap(task.clickListener.holder.adapter.downloadCoverBitmap);

        Toaster.showSuccess(task.clickListener.holder.adapter.context,
                task.clickListener.holder.adapter.strings.getString("document.message.document_downloaded"));
    }
}
