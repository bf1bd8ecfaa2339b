package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.LinkList;

/**
 * Remote web_views of one feature, cached by the local WebViewRepository; the simple names match, so the full package
 * name is used below.
 */
public class WebViewRepository extends RemoteResource<LinkList> {

    public WebViewRepository(Context context, String featureId, OrganisationKey session) {
        super(context, featureId, session, new io.aida.plato.repository.WebViewRepository(context, featureId, session));
    }

    @Override
    protected String resourcePath() {
        return "web_views";
    }
}
