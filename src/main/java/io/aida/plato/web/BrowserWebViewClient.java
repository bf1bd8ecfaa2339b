/*
 * Drives the fragment's progress bar from page events. Web and file links stay inside the WebView,
 * while other URL schemes go to whichever app can view them. It reaches the fragment through the
 * DataLoadCallback that created it.
 */
package io.aida.plato.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowserWebViewClient extends WebViewClient {
    final DataLoadCallback callback;

    BrowserWebViewClient(DataLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Fills the bar, then hides it after 500 ms so the completed bar is briefly visible.
        callback.fragment.progressBar.setProgress(100);
        new Handler().postDelayed(new HideProgressRunnable(this), 500L);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.toLowerCase().startsWith("http") || url.toLowerCase().startsWith("https") || url.toLowerCase().startsWith("file")) {
            // The default WebViewClient behaviour lets the WebView load the page itself.
            return super.shouldOverrideUrlLoading(view, url);
        } else {
            // Hand other schemes to an external app
            try {
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                callback.fragment.startActivity(intent);
            } catch (Exception err) {
                // A failure, such as no app handling the scheme, is only logged.
                Log.d("JSLogs", "" + err.getMessage());
            }

            // Returning true stops the WebView from loading this URL, so the bar is hidden on a
            // 2-second timer instead.
            new Handler().postDelayed(new HideProgressDelayRunnable(this), 2000L);
            return true;
        }

    }
}
