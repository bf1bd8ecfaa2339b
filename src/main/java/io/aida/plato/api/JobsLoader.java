/*
 * Caches the jobs of one job state for a workforce using the shared resource cache. The jobs are
 * stored in a store scoped to that state. Each request path is narrowed with extra query
 * parameters.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.ResourceCache;
import io.aida.plato.d.sync.ResourceSource;
import io.aida.plato.model.JobFilter;
import io.aida.plato.repository.JobStateJobsStore;

public class JobsLoader extends ResourceCache<JobFilter> implements ResourceSource<JobFilter> {

    private final String jobStateId;

    public JobsLoader(Context context, String workforceId, OrganisationKey session, String jobStateId) {
        // The workforce id fills the superclass's feature id slot, and the state id also goes into
        // the store.
        super(context, workforceId, session, new JobStateJobsStore(context, workforceId, session, jobStateId));
        this.jobStateId =  jobStateId;
    }

    @Override
    protected String buildPath(String path, String lastUpdated) {
        // For job state 5, the base path gets &service_provider=true&job_state_id=5 appended.
        return super.buildPath(path, lastUpdated) + "&service_provider=true&job_state_id=" + jobStateId;
    }

    @Override
    protected String resourcePath() {
        return "jobs";
    }

}
