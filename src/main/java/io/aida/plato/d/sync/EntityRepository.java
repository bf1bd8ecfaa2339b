/*
 * Keeps entities of one item type in a local UserItemRepository and sends them to a server URL
 * that a subclass builds from each entity's key. Writes go to the cache first. pushToServer and
 * deleteOnServer then send the entity's JSON fields plus a device id, as multipart form fields
 * when offline is false or as a JSON body otherwise. The response handler they attach marks the
 * entity synced on success. pushAll and pullAll resend every dirty row, importFromJson stores
 * server rows as already synced, and loadAll reads every row in a background job.
 */
package io.aida.plato.d.sync;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.Callback;
import io.aida.plato.api.ResultHandler;
import io.aida.plato.api.UserService;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.Item;
import io.aida.plato.repository.base.UserItemRepository;
import io.aida.plato.util.ApiRequestFactory;
import io.aida.plato.util.json.JsonUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class EntityRepository<T extends Item> {

    public final Context context;
    protected final OrganisationKey session;
    protected final UserItemRepository<T> cache;
    /**
     * Built per repository; it supplies the current user that is attached to each request.
     */
    protected final UserService helper;
    /**
     * Chooses the request shape in pushToServer and deleteOnServer: false sends multipart form
     * fields, and true sends a JSON body. Only the four-argument constructor can set it to true.
     */
    private final boolean offline;

    /**
     * Leaves offline false, so every push and delete goes out as multipart form fields.
     */
    public EntityRepository(Context context, OrganisationKey session, UserItemRepository<T> cache) {
        this.context = context;
        this.session = session;
        this.cache = cache;
        this.helper = new UserService(context, session);
        this.offline = false;
    }

    public EntityRepository(Context context, OrganisationKey session, UserItemRepository<T> cache, boolean offline) {
        this.context = context;
        this.session = session;
        this.cache = cache;
        this.offline = offline;
        this.helper = new UserService(context, session);
    }

    /**
     * Caches the entity with its synced flag false, then pushes it. The response handler marks it
     * synced only on success and passes the outcome to the callback, which may be null.
     */
    public void saveAndSync(T entity, Callback<String> callback) {
        cache.save(entity, false);
        pushToServer(entity, callback);
    }

    /**
     * Store data only in the local databases. This method does not sync the data to the server.
     */
    public void saveLocal(T entity) {
        cache.save(entity, false);
    }

    public void deleteLocal(T entity) {
        cache.delete(entity);
    }

    /**
     * Does not write to the cache first. The caller's callback reaches the response handler only
     * wrapped in a PushCallback built with this repository and the entity.
     */
    public void saveRemote(T entity, Callback<String> callback) {
        pushToServer(entity, new PushCallback(this, entity, callback));
    }

    /**
     * Like saveRemote, but it deletes on the server, and the callback is wrapped in a
     * RemoveCallback.
     */
    public void deleteRemote(T entity, Callback<String> callback) {
        deleteOnServer(entity, new RemoveCallback(this, entity, callback));
    }

    /**
     * Sends each dirty row with no callback. The requests start one after another without waiting
     * for each other, so their responses can arrive in any order.
     */
    public void pushAll() {
        for (T entity : cache.listDirty()) {
            pushToServer(entity, null);
        }
    }

    /**
     * Same as store: the entity is kept locally and pushed, and no caller is told the outcome.
     */
    public void save(T entity) {
        store(entity);
    }

    /**
     * Looks the key up in the local cache only; no request is made.
     */
    public T findById(String localKey) {
        return cache.findOne(localKey);
    }

    /**
     * Saves locally, then pushes with no callback, so a failed push shows only in the cached
     * synced flag.
     */
    public void store(T entity) {
        saveLocal(entity);
        pushToServer(entity, null);
    }

    public void deleteOnServer(T entity, Callback<String> callback) {
        Attendee user = helper.getCurrentUser();
        if (!offline) {
            com.koushikdutta.ion.builder.MultipartBodyBuilder query = ApiRequestFactory.create(context.getApplicationContext(), session, user)
                    .delete(resolveUrl(entity.getKey()));
            try {
                // The entity's toString must yield a JSON object. Each top-level key becomes a
                // form field holding getString of its value, so {"id":"7","name":"A"} sends id=7
                // and name=A, plus device_id.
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
            // device_id is added after the entity fields, so it is present even when parsing
            // failed.
            query.setMultipartParameter("device_id", AppPreferences.getDeviceId(context));
            ((com.koushikdutta.ion.builder.Builders.Any.M) query).asString()
                    .withResponse()
                    .setCallback(new ModelCreateCallback(this, session, callback, entity));
        }
        else {
            // In this branch Gson parses the same JSON and sends it whole as the body, with
            // device_id added as a top-level property. A malformed toString, or one that is not an
            // object, throws here instead of being caught. Either handler marks the entity synced
            // on success.
            com.google.gson.JsonObject jsonPayload = (com.google.gson.JsonObject)(new com.google.gson.JsonParser()).parse(entity.toString());
            jsonPayload.addProperty("device_id", AppPreferences.getDeviceId(context));
            com.koushikdutta.ion.builder.RequestBuilder post = ApiRequestFactory
                    .create(context.getApplicationContext(), session, user)
                    .delete(resolveUrl(entity.getKey()));
            post.setJsonObjectBody(jsonPayload);
            ((com.koushikdutta.ion.builder.Builders.Any.F) post).asString()
                    .withResponse()
                    .setCallback(new ModelPutCallback(this, session, callback, entity));
        }
    }

    /**
     * Writes straight to the cache with the caller's synced flag; no request is made.
     */
    public void cacheEntity(T entity, boolean synced) {
        cache.save(entity, synced);
    }

    /**
     * Uses the same two request shapes as deleteOnServer. The multipart form goes through fetch
     * and the JSON body through post, both to buildUrl. PresentationAdapter handles the multipart
     * response and ModelUpdateCallback handles the JSON one.
     */
    public void pushToServer(T entity, Callback<String> callback) {
        Attendee user = helper.getCurrentUser();
        if (!offline) {
            com.koushikdutta.ion.builder.MultipartBodyBuilder query = ApiRequestFactory.create(context.getApplicationContext(), session, user)
                    .fetch(buildUrl(entity.getKey()));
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
                    .setCallback(new PresentationAdapter(this, session, callback, entity));
        }
        else {
            com.google.gson.JsonObject jsonPayload = (com.google.gson.JsonObject)(new com.google.gson.JsonParser()).parse(entity.toString());
            jsonPayload.addProperty("device_id", AppPreferences.getDeviceId(context));
            com.koushikdutta.ion.builder.RequestBuilder post = ApiRequestFactory
                    .create(context.getApplicationContext(), session, user)
                    .post(buildUrl(entity.getKey()));
            post.setJsonObjectBody(jsonPayload);
            ((com.koushikdutta.ion.builder.Builders.Any.F) post).asString()
                    .withResponse()
                    .setCallback(new ModelUpdateCallback(this, session, callback, entity));
        }
    }

    /**
     * Maps an entity key to its request URL. Pushes use it directly, and deletes use it through
     * resolveUrl.
     */
    public abstract String buildUrl(String key);

    /**
     * The delete URL. It defaults to the push URL, but a subclass can override it on its own.
     */
    public String resolveUrl(String key) {
        return buildUrl(key);
    }

    /**
     * Pushes every dirty row, each with its own PullCallback wrapping the caller's callback.
     * Nothing is fetched here, and when no row is dirty no request starts.
     */
    public void pullAll(final Callback<T> callback) {
        for (T entity : cache.listDirty()) {
            pushToServer(entity, new PullCallback(this, callback, entity));
        }
    }

    /**
     * Each element that JsonUtils returns as non-null is turned into an entity with fromRow(-1, 0,
     * json) and saved as synced; null elements are skipped. For example, an array of two objects
     * saves two synced rows.
     */
    public void importFromJson(JSONArray array) {
        for (int i=0; i<array.length(); i++) {
            JSONObject data = JsonUtils.getJSONObject(array, i);
            if (data != null) {
                T item = cache.fromRow(-1, 0, data.toString());
                cache.save(item, true);
            }
        }
    }

    /**
     * Reads every cached row on the calling thread; loadAll runs a background read instead.
     */
    public ArrayList<T> getAll() {
        return cache.listAll();
    }

    /**
     * AllSupplier runs as the background step, and LoadResultCallback receives its result when the
     * job finishes. This method returns before either of them runs.
     */
    public void loadAll(final ResultHandler<ArrayList<T>> listener) {
        com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder task = new com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder<>();
        task.doInBackground(new AllSupplier(this));
        task.doWhenFinished(new LoadResultCallback(this, listener));
        task.create().start();
    }

}
