package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.JobSettings;
import io.aida.plato.repository.JobStatesStore;

/**
 * Remote job configuration, cached locally in a JobStatesStore for this feature and session.
 */
public class JobConfigRepository extends RemoteResource<JobSettings> {


    public JobConfigRepository(Context context, String name, OrganisationKey session) {
        super(context, name, session, new JobStatesStore(context, name, session));
    }

    @Override
    protected String buildConfigurationPath(String platformId, String domainId) {
        return session.buildPath(name, "jobs/configuration.json");
    }

    @Override
    protected String getResourceName() {
        throw new IllegalStateException();
    }

    @Override
    protected String getPathSuffix() {
        return "";
    }
}
