/*
 * Receives download progress for the attachment fetch and only prints it to standard output, for
 * example "2048/10240".
 */
package io.aida.plato.activities.agenda;

import com.koushikdutta.ion.ProgressCallback;

class DownloadProgressListener implements ProgressCallback {
    final AttachmentClickListener owner;

    @Override
    public void onProgress(long downloaded, long total) {
        System.out.println("" + downloaded + '/' + total);
    }

    DownloadProgressListener(AttachmentClickListener owner) {
        this.owner = owner;
    }
}
