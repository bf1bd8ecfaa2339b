/*
 * Response handler for SubOrganisationRepository.saveOrganisation; it holds the repository,
 * callback, timestamp flag and starting site that the background job reads.
 */
package io.aida.plato.api;

import com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Site;
import io.aida.plato.util.ApiCallback;

class OrganisationSaveTask extends ApiCallback {

    final SubOrganisationRepository repository;
    final Callback callback;
    final boolean useTimestamp;
    final Site site;

    OrganisationSaveTask(SubOrganisationRepository repository, OrganisationKey config, Callback callback, boolean useTimestamp, Site site) {
        super(config);
        this.repository = repository;
        this.callback = callback;
        this.useTimestamp = useTimestamp;
        this.site = site;
    }

    @Override
    protected void onError(int code, String responseString) {
        // Errors report false and null, and no caching happens.
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String responseString) {

        // Parsing and caching run in the background through OrganisationCreator, then
        // OrganisationSaveListener reports the result, so the callback is not called from
        // onSuccess itself.
        AsyncJobBuilder<Site> notifier = new AsyncJobBuilder<>();
        notifier.doInBackground(new OrganisationCreator(this, responseString));
        notifier.doWhenFinished(new OrganisationSaveListener(this));
        notifier.create().start();
    }
}
