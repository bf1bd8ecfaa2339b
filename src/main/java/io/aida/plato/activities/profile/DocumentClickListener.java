/*
 * Opens a profile document row when tapped. The document's value is used as a file name inside the
 * session's documents directory. A file already there is opened at once; otherwise it is
 * downloaded from the URL stored in the profile's additional field for the document id, with
 * ProgressListener and the row's progress bar following the transfer and DownloadCallback opening
 * the file when it completes.
 */
package io.aida.plato.activities.profile;

import android.view.View;

import io.aida.plato.util.ApiRequestFactory;
import io.aida.plato.util.FileUtils;
import io.aida.plato.util.Toaster;

import java.io.File;
import java.io.IOException;

class DocumentClickListener implements View.OnClickListener {
    final ProfileAdapter.DocumentViewHolder viewHolder;
    final ProfileAdapter adapter;

    DocumentClickListener(ProfileAdapter.DocumentViewHolder viewHolder, ProfileAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        File file;

        try {
            file = new File(FileUtils.getDocumentsDir(adapter.context, adapter.session), this.viewHolder.document.getValue());
        } catch (IOException e) {
            // Without a documents directory there is nowhere to open or save the file, so the
            // click ends after the message.
            Toaster.show(adapter.context, adapter.labels.getString("global.message.unable_to_allocate_space"));
            return;
        }

        // An earlier download under the same name is reused, so each document is fetched only
        // while its file is absent.
        if (file.exists()) {
            this.viewHolder.openPdf(file);
        } else {
            // DownloadCallback hides this container again, on both success and failure.
            this.viewHolder.progressContainer.setVisibility(View.VISIBLE);
            com.koushikdutta.ion.builder.RequestBuilder request = ApiRequestFactory.create(adapter.context, adapter.session, null).fetch(adapter.profile.getAdditionalField(this.viewHolder.document.getId()));
            request.progressBar(this.viewHolder.progress);
            com.koushikdutta.ion.builder.RequestBuilder requestProgressBar = (com.koushikdutta.ion.builder.Builders.Any.B) request;
            requestProgressBar.progress(new ProgressListener(this));
            ((com.koushikdutta.ion.builder.Builders.Any.B) requestProgressBar).write(file).setCallback(new DownloadCallback(this));
        }
    }
}
