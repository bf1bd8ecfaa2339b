/*
 * Remote resource for spin wheels, read from the "spinwheels" path. Its local store is a
 * SpinWheelRepository built from the same context, name and session.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.SpinWheel;
import io.aida.plato.repository.SpinWheelRepository;

public class SpinwheelsRepository extends RemoteResource<SpinWheel> {

    public SpinwheelsRepository(Context context, String name, OrganisationKey session) {
        super(context, name, session, new SpinWheelRepository(context, name, session));
    }

    @Override
    protected String resourcePath() {
        return "spinwheels";
    }

}
