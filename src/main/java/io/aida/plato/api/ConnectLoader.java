/*
 * Remote resource for the connect identity list, stored through a ConnectRepository. It only
 * supplies the path segment connect, and every other behaviour comes from RemoteResource.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.ConnectIdentityList;
import io.aida.plato.repository.ConnectRepository;

/**
 * The repository is built from the same context, endpoint and config that go to the superclass.
 */
public class ConnectLoader extends RemoteResource<ConnectIdentityList> {

    public ConnectLoader(Context context, String endpoint, OrganisationKey config) {
        super(context, endpoint, config, new ConnectRepository(context, endpoint, config));
    }

    @Override
    protected String resourcePath() {
        return "connect";
    }
}
