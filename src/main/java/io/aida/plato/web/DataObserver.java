/*
 * Watches fetched link lists and triggers a full reload only when the data is available, the
 * fragment is ready, and the new list differs from the held one by LinkList.equals.
 */
package io.aida.plato.web;

import io.aida.plato.api.Callback;
import io.aida.plato.model.LinkList;

class DataObserver extends Callback<LinkList> {
    final WebBrowserFragment fragment;

    DataObserver(WebBrowserFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean data_available, LinkList links) {
        if(data_available && fragment.isReady()) {
            if (!fragment.item.equals(links)){
                fragment.item = links;
                fragment.reloadContent();
            }
        }
    }
}
