/*
 * Hides the fragment's progress bar; BrowserWebViewClient posts it 500 ms after a page finishes
 * loading.
 */
package io.aida.plato.web;

import android.view.View;

class HideProgressRunnable implements Runnable{
    final BrowserWebViewClient client;

    HideProgressRunnable(BrowserWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.callback.fragment.progressBar.setVisibility(View.GONE);
    }
}
