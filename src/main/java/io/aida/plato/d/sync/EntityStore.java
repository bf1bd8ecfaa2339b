package io.aida.plato.d.sync;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.Callback;
import io.aida.plato.api.ResultHandler;
import io.aida.plato.api.UserService;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.Item;
import io.aida.plato.repository.base.ItemStore;
import io.aida.plato.util.ApiRequestFactory;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Local ItemStore plus optional server sync. While syncEnabled is false, pushAll and pushToServer
 * return at once, and only local writes take effect.
 */
public abstract class EntityStore<M extends Item, L extends ArrayList<M>> {

    protected boolean syncEnabled = false;
    /**
     * The context from which the class is instantiated.
     */
    protected final Context context;

    protected final String name;

    protected final OrganisationKey session;
    protected final UserService helper;
    private boolean offline;

    /**
     * The underlying store implementation used to implement data caching on the device.
     */
    public final ItemStore<M, L> cache;

    /**
     * Instantiate a new data store.
     */
    public EntityStore(Context context, String name, OrganisationKey session, ItemStore<M, L> cache, boolean syncEnabled, boolean offline) {
        this.context = context;
        this.name = name;
        this.session = session;
        this.cache = cache;
        this.offline = offline;
        this.helper = new UserService(context, session);
        this.syncEnabled = syncEnabled;
    }

    /**
     * Store data in the local database and submit the same data to the server.
     */
    public void saveAndSync(M entity, final Callback<String> callback) {
        cache.insert(entity, false);
        pushToServer(entity, callback);
    }

    /**
     * Find the items stored under the given key.
     */
    public L findById(String key) {
        return cache.findByItemId(key);
    }

    /**
     * Unchecked cast of each dirty item to M. Every push gets a null callback, so its result is
     * visible only through the cache.
     */
    public void pushAll() {
        if (!syncEnabled) return;
        for (Item entity : cache.findDirty()) {
            pushToServer((M)entity, null);
        }
    }

    /**
     * Store data into the local cache along with the given state flag.
     */
    public void cacheEntity(M entity, boolean dirty) {
        cache.insert(entity, dirty);
    }

    /**
     * Store data into the local cache along with a timestamp and the given state flag.
     */
    public void cacheWithTimestamp(M entity, long timestamp, boolean dirty) {
        cache.update(entity, timestamp, dirty);
    }

    /**
     * Get a list of all items present in the database.
     */
    public L getAll() {
        return cache.findAll();
    }

    /**
     * Load all the items present in the database in the background.
     */
    public void loadAll(final ResultHandler<L> listener) {
        com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder task = new com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder<>();
        task.doInBackground(new ListSupplier(this));
        task.doWhenFinished(new ListResultCallback(this, listener));
        task.create().start();
    }

    /**
     * Submit the item to the server, if synchronization is enabled.
     */
    public void pushToServer(M entity, Callback<String> callback) {
        // Returns before any request is built, so the callback is never called while sync is off.
        if (!syncEnabled) return;
        Attendee user = helper.getCurrentUser();
        if (!offline) {
            com.koushikdutta.ion.builder.MultipartBodyBuilder query = ApiRequestFactory.create(context.getApplicationContext(), session, user)
                    .fetch(buildUrl(entity.getKey()));
            // When offline is false, each top-level value of entity.toString() is sent as a field
            // via getString, and device_id is added after them.
            try {
                JSONObject jsonObject = new JSONObject(entity.toString());
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    query.setMultipartParameter(key, jsonObject.getString(key));
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            query.setMultipartParameter("device_id", AppPreferences.getDeviceId(context));
            ((com.koushikdutta.ion.builder.Builders.Any.M)query).asString()
                    .withResponse()
                    .setCallback(new DeleteCallback(this, session, callback, entity));
        }
        else {
            // When offline is true, the entity JSON is posted as one body, with device_id added
            // inside it.
            com.google.gson.JsonObject jsonPayload = (com.google.gson.JsonObject)(new com.google.gson.JsonParser()).parse(entity.toString());
            jsonPayload.addProperty("device_id", AppPreferences.getDeviceId(context));
            com.koushikdutta.ion.builder.RequestBuilder post = ApiRequestFactory.create(context.getApplicationContext(), session, user).post(buildUrl(entity.getKey()));
            post.setJsonObjectBody(jsonPayload);
            ((com.koushikdutta.ion.builder.Builders.Any.F) post).asString()
                    .withResponse()
                    .setCallback(new DeleteRemoteCallback(this, session, callback, entity));
        }
    }

    public void storeLocal(M entity) {
        cache.delete(entity, (Long)entity.getTimestamp());
    }

    /**
     * Build the service URL from the supplied content key.
     */
    public abstract String buildUrl(String key);

}
