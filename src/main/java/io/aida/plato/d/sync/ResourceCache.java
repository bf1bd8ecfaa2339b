/*
 * Reads one resource of type T from a server path that the session builds from endpoint, a
 * subclass's resourcePath, an optional filter field and key, and the current time, and keeps it in
 * an EntityRepository. fetch saves the whole response through loadFromCache inside a transaction
 * in a background job. fetchFiltered only parses the response and returns it without saving it.
 * getCached and loadAll read what is stored, and loadAll does so in a background job.
 */
package io.aida.plato.d.sync;

import android.content.Context;

import io.aida.plato.AppConfig;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.Callback;
import io.aida.plato.api.ResultHandler;
import io.aida.plato.api.UserService;
import io.aida.plato.model.Attendee;
import io.aida.plato.repository.base.EntityRepository;
import io.aida.plato.repository.base.FeatureItemRepository;
import io.aida.plato.util.ApiRequestFactory;

public abstract class ResourceCache<T> {

    protected final Context context;
    protected String endpoint;
    protected final OrganisationKey session;
    /**
     * Typed as EntityRepository, while the constructor accepts the narrower FeatureItemRepository.
     */
    protected EntityRepository<T> cache;
    protected final UserService helper;

    public ResourceCache(Context context, String endpoint, OrganisationKey session, FeatureItemRepository<T> cache) {
        this.context = context;
        this.endpoint = endpoint;
        this.session = session;
        this.cache = cache;
        this.helper = new UserService(context, session);
    }

    public void fetch(Callback<T> listener) {
        Attendee attendee = helper.getCurrentUser();
        // Empty field and key are passed unchanged to getPublishedUrl for the unfiltered fetch.
        String path = buildPath("", "");
        ApiRequestFactory
                .create(context.getApplicationContext(), session, attendee)
                .fetch(path)
                .asString()
                .withResponse()
                .setCallback(new LoadAllCallback(this, session, listener));
    }

    public T getCached() {
        return cache.load();
    }

    protected String currentTimestamp() {
        // Returns milliseconds since the epoch as decimal text, such as "1700000000000". This is
        // added to each path, so two fetches a millisecond apart use different URLs.
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * The response is parsed and handed to the listener but not written to the cache.
     */
    public void fetchFiltered(String field, String key, Callback<T> listener) {
        Attendee attendee = helper.getCurrentUser();
        String path = buildPath(field, key);
        ApiRequestFactory
                .create(context.getApplicationContext(), session, attendee)
                .fetch(path)
                .asString()
                .withResponse()
                .setCallback(new LoadByKeyCallback(this, session, listener));
    }

    protected String buildPath(String field, String key) {
        return session
                .getPublishedUrl(endpoint, resourcePath(), field, key, currentTimestamp());
    }

    protected abstract String resourcePath();

    /**
     * markTransactionSuccessful runs only if save returns, and endTransaction runs in finally. A
     * save that throws therefore ends the transaction unmarked, and the exception reaches the
     * caller.
     */
    protected T loadFromCache(String data) {
        T document;
        try {
            cache.beginTransaction();
            document = cache.save(data);
            cache.markTransactionSuccessful();
        }
        finally {
            cache.endTransaction();
        }
        return document;
    }

    /**
     * CachedValueSupplier reads getCached in the background, and ResultCallback delivers the
     * value. This method returns before the read happens.
     */
    public void loadAll(final ResultHandler<T> handle) {
        com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder task = new com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder<>();
        task.doInBackground(new CachedValueSupplier(this));
        task.doWhenFinished(new ResultCallback(this, handle));
        task.create().start();
    }


}
