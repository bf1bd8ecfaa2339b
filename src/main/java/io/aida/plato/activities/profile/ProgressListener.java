/*
 * Progress callback for document downloads that only prints the counts, e.g. "512/2048", to
 * standard output.
 */
package io.aida.plato.activities.profile;

import com.koushikdutta.ion.ProgressCallback;

class ProgressListener implements ProgressCallback {
    final DocumentClickListener holder;

    ProgressListener(DocumentClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onProgress(long downloaded, long total) {
        System.out.println(downloaded + "/" + total);
    }
}
