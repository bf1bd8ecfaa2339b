/*
 * Handles the result of a full link load. It stores the list on the fragment, shows the list's
 * single link in the WebView, then reveals the content. A link marked as a user URL is loaded only
 * through AccessChecker, which receives a UrlLoadCallback to perform the load.
 */
package io.aida.plato.web;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.Link;
import io.aida.plato.model.LinkList;
import io.aida.plato.util.AccessChecker;

class DataLoadCallback extends ResultHandler<LinkList> {
    final WebBrowserFragment fragment;

    DataLoadCallback(WebBrowserFragment fragment, BaseStarterFragment baseStarterFragment) {
        super(baseStarterFragment);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean data_available, LinkList data) {
        fragment.item = data;
        Link link = fragment.item.getSingle();
        if (link != null) {
            // The client is installed before any load so that page events drive the progress bar.
            fragment.webView.setWebViewClient(new BrowserWebViewClient(this));
            if (link.isUserUrl()){
                AccessChecker.checkAccess(fragment.getActivity(), fragment.level, new UrlLoadCallback(this, link));
            }else{
                fragment.webView.loadUrl(link.getUrl());
            }
        }
        // Runs whether or not there is a link, so the content is shown even when there is none.
        fragment.showContent();
    }
}
