package io.aida.plato.d.sync;

import android.content.Context;

import io.aida.plato.AppConfig;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.Callback;
import io.aida.plato.api.ResultHandler;
import io.aida.plato.api.UserService;
import io.aida.plato.model.Attendee;
import io.aida.plato.repository.base.EntityRepository;
import io.aida.plato.util.ApiRequestFactory;

import org.json.JSONObject;

/**
 * Class for loading data from the server.
 */
public abstract class RemoteResource<T> implements ResourceSource<T> {

    /**
     * The context from which the class is instantiated.
     */
    public final Context context;

    /**
     * May be null, since DefaultRemoteResource passes null. Every path built here passes it to the
     * session unchanged.
     */
    public String endpoint;

    public final OrganisationKey session;

    /**
     * The underlying store implementation used to implement data caching on the device.
     */
    public EntityRepository<T> cache;

    protected final UserService helper;

    /**
     * Create a new API Endpoint instance.
     */
    public RemoteResource(Context context, String endpoint, OrganisationKey session, EntityRepository<T> cache) {
        this.context = context;
        this.endpoint = endpoint;
        this.session = session;
        this.cache = cache;
        this.helper = new UserService(context, session);
    }

    /**
     * Fetch the document from the server.
     */
    public void fetch(Callback<T> listener) {
        // An empty field and key give the unfiltered path. LoadListCallback writes the reply into
        // the cache.
        Attendee attendee = helper.getCurrentUser();
        String path = buildPath("", "");
        ApiRequestFactory
                .create(context.getApplicationContext(), session, attendee)
                .fetch(path)
                .asString()
                .withResponse()
                .setCallback(new LoadListCallback(this, session, listener));
    }

    /**
     * If save throws, markTransactionSuccessful is skipped, but endTransaction still runs, and the
     * exception reaches the caller.
     */
    public T loadFromCache(String data) {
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
     * Get the data from the cache.
     */
    public T getCached() {
        return cache.load();
    }

    /**
     * Get the current timestamp in the form of a string.
     */
    protected String currentTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Post the given configuration to the server.
     * @param config
     * @param listener
     */
    public void updateConfig(JSONObject config, Callback<Void> listener) {
        // The config is nested under a "config" key, for example {"config": {...}}, not sent at
        // the top level.
        Attendee attendee = helper.getCurrentUser();
        String path = session.buildPath(endpoint, "update_config");
        com.google.gson.JsonObject inner = (com.google.gson.JsonObject)(new com.google.gson.JsonParser()).parse(config.toString());
        com.google.gson.JsonObject jsonPayload = new com.google.gson.JsonObject();
        jsonPayload.add("config", inner);
        com.koushikdutta.ion.builder.RequestBuilder post = ApiRequestFactory.create(context.getApplicationContext(), session, attendee).post(path);
        post.setJsonObjectBody(jsonPayload);
        ((com.koushikdutta.ion.builder.Builders.Any.F) post).asString()
                .withResponse()
                .setCallback(new UpdateConfigCallback(this, session, listener));
    }

    @Override
    public void fetchFiltered(String field, String key, Callback<T> listener) {
        Attendee attendee = helper.getCurrentUser();
        String path = buildPath(field, key);
        ApiRequestFactory
                .create(context.getApplicationContext(), session, attendee)
                .fetch(path)
                .asString()
                .withResponse()
                .setCallback(new FetchByKeyCallback(this, session, listener));
    }

    /**
     * Load a published item from the API using its ID.
     * @param id The identifier of the item.
     * @param listener The listener to report results of the operation to.
     */
    public void fetchByKey(String id, Callback<String> listener) {
        Attendee attendee = helper.getCurrentUser();
        String path = buildPublishedPath(id);
        ApiRequestFactory
                .create(context.getApplicationContext(), session, attendee)
                .fetch(path)
                .asString()
                .withResponse()
                .setCallback(new FetchPublishedCallback(this, session, listener));
    }

    /**
     * Get the resource path for the implementing class.
     */
    protected abstract String resourcePath();

    /**
     * For example, a resourcePath of "posts" and a key of "42" give
     * "posts/42.json?is_published=true". The key is inserted unencoded.
     */
    protected String buildPublishedPath(String key) {
        return session
                .buildPath(endpoint, String.format("%s/%s.json?is_published=true", resourcePath(), key));
    }

    protected String buildPath(String field, String key) {
        return session
                .getPublishedUrl(endpoint, resourcePath(), field, key, currentTimestamp());
    }

    /**
     * Clear the local cache that stores this resource.
     */
    public void refreshCache() {
        // The delete sits in a transaction. If deleteAll throws, endTransaction still runs without
        // the success mark.
        try {
            cache.beginTransaction();
            cache.deleteAll();
            cache.markTransactionSuccessful();
        }
        finally {
            cache.endTransaction();
        }
    }

    public void loadAll(final ResultHandler<T> handle) {
        com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder task = new com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder<>();
        task.doInBackground(new CurrentValueSupplier(this));
        task.doWhenFinished(new ValueCallback(this, handle));
        task.create().start();
    }

    /**
     * Callers' name for loadAll: the value from the cache.
     */
    public void load(ResultHandler<T> handle) {
        loadAll(handle);
    }

    /**
     * Callers' name for fetch: the value from the server, saved into the cache.
     */
    public void load(Callback<T> listener) {
        fetch(listener);
    }

}
