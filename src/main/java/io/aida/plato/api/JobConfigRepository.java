/*
 * Remote resource for JobSettings whose path is fixed: buildPath ignores its field and key and
 * returns the jobs configuration JSON under this endpoint.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.JobSettings;
import io.aida.plato.repository.JobStatesStore;

public class JobConfigRepository extends RemoteResource<JobSettings> {


    public JobConfigRepository(Context context, String name, OrganisationKey session) {
        super(context, name, session, new JobStatesStore(context, name, session));
    }

    @Override
    protected String buildPath(String field, String key) {
        return session.buildPath(endpoint, "jobs/configuration.json");
    }

    @Override
    protected String resourcePath() {
        // Never usable here; a call ends in IllegalStateException, so requests must use buildPath.
        throw new IllegalStateException();
    }

    protected String getPathSuffix() {
        return "";
    }
}
