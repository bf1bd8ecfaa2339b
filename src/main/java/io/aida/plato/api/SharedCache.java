/*
 * Keeps a map from identity strings to Site objects, reached through a lazily created singleton.
 * getInstance returns an existing instance without locking and takes the lock only to create one,
 * checking again inside the lock. put ignores null sites. get returns Object, or null for an
 * unknown identity, so callers must cast.
 */
package io.aida.plato.api;

import java.util.HashMap;
import java.util.Map;

import io.aida.plato.model.Site;

public class SharedCache {

    private static SharedCache instance;
    private static final Object lock = new Object();

    private Map<String, Object> cache;

    public static SharedCache getInstance() {

        if (instance != null) {
            return instance;
        }

        synchronized (lock) {
            instance = (instance == null) ? new SharedCache() : instance;
        }
        return instance;
    }

    /**
     * The constructor is public, so a cache made here does not share entries with the singleton
     * returned by getInstance.
     */
    public SharedCache() {
        this.cache = new HashMap<>();
    }

    public void put(String identity, Site site) {
        if (site != null) {
            this.cache.put(identity, site);
        }
    }

    public Object get(String identity) {
        return this.cache.get(identity);
    }
}
