/*
 * Hides the fragment's progress bar; BrowserWebViewClient posts it 2 seconds after handing a URL
 * to another app.
 */
package io.aida.plato.web;

import android.view.View;

class HideProgressDelayRunnable implements Runnable {
    final BrowserWebViewClient client;

    HideProgressDelayRunnable(BrowserWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.callback.fragment.progressBar.setVisibility(View.GONE);
    }
}
