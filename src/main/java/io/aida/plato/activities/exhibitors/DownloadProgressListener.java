/*
 * Receives Ion progress for a brochure download and prints it to standard output as
 * downloaded/total bytes, for example "2048/10240".
 */
package io.aida.plato.activities.exhibitors;

import com.koushikdutta.ion.ProgressCallback;

class DownloadProgressListener implements ProgressCallback  {
    final  BrochureClickListener holder;

    DownloadProgressListener(BrochureClickListener holder){
        this.holder = holder;
    }

    @Override
    public void onProgress(long downloaded, long total) {
        System.out.println(downloaded + "/" + total);
    }
}
