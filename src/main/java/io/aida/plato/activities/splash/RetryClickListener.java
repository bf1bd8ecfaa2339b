/*
 * Restarts the whole download sequence when retry is tapped. startDownload hides the button again
 * and shows progress.
 */
package io.aida.plato.activities.splash;

import android.view.View;

class RetryClickListener implements View.OnClickListener{
    final FirstTimeDownloadActivity activity;

    RetryClickListener(FirstTimeDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startDownload();
    }
}
