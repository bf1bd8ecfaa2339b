/*
 * Loads the link's URL into the fragment's WebView when run. DataLoadCallback passes it to
 * AccessChecker for user-URL links.
 */
package io.aida.plato.web;

import io.aida.plato.model.Link;
import io.aida.plato.util.Task;

class UrlLoadCallback implements Task {
    final DataLoadCallback callback;
    final Link link;

    UrlLoadCallback(DataLoadCallback callback, Link link) {
        this.callback = callback;
        this.link = link;
    }

    @Override
    public void execute() {
        callback.fragment.webView.loadUrl(link.getUrl());
    }
}
