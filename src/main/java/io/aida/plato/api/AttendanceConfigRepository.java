/*
 * Remote resource for a RouteSet whose request path is fixed: buildPath ignores its field and key
 * and returns the attendances configuration JSON under this endpoint.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.RouteSet;
import io.aida.plato.repository.UserRouteRepository;

public class AttendanceConfigRepository extends RemoteResource<RouteSet> {


    public AttendanceConfigRepository(Context context, String name, OrganisationKey session) {
        super(context, name, session, new UserRouteRepository(context, name, session));
    }

    @Override
    protected String buildPath(String field, String key) {
        return session.buildPath(endpoint, "attendances/configuration.json");
    }

    @Override
    protected String resourcePath() {
        // Never usable here: any call ends in IllegalStateException, so requests must go through
        // buildPath.
        throw new IllegalStateException();
    }

    protected String getPathSuffix() {
        return "";
    }
}
