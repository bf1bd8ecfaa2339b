/*
 * Opens the session's attached document when tapped. It builds the target path from the documents
 * directory for the fragment's level plus the document's file name. If that file already exists it
 * is opened as a PDF at once. Otherwise the progress bar is shown and the document URL is
 * downloaded straight into that path, with DownloadProgressListener receiving progress and
 * DownloadCallback receiving the result. If the directory throws IOException, a space-allocation
 * toast is shown and nothing else happens.
 */
package io.aida.plato.activities.agenda;

import android.view.View;

import com.koushikdutta.ion.builder.Builders;

import io.aida.plato.model.Document;
import io.aida.plato.util.ApiRequestFactory;
import io.aida.plato.util.FileUtils;
import io.aida.plato.util.Toaster;

import java.io.File;
import java.io.IOException;

class AttachmentClickListener implements View.OnClickListener {
    final SessionDetailFragment owner;

    @Override
    public void onClick(View v) {
        Document document = this.owner.session.getDocument();

        File file;
        try {
            file = new File(FileUtils.getDocumentsDir(this.owner.getActivity(), this.owner.level), document.getDocumentFileName());
        } catch (IOException e) {
            Toaster.show(this.owner.getActivity(), this.owner.stringResolver.getString("global.message.unable_to_allocate_space"));
            return;
        }

        // Any local copy is reused, so after a first successful download later clicks skip the
        // network.
        if (file.exists()) {
            this.owner.openPdf(file);
        } else {
            this.owner.presentationProgress.setVisibility(View.VISIBLE);

            Builders.Any.B req = ApiRequestFactory.create(this.owner.getActivity(), this.owner.level, null).fetch(document.getDocumentUrl());
            req.progressBar(this.owner.presentationProgress);
            req.progress(new DownloadProgressListener(this));
            req.write(file).setCallback(new DownloadCallback(this));
        }
    }

    AttachmentClickListener(SessionDetailFragment owner) {
        this.owner = owner;
    }
}
