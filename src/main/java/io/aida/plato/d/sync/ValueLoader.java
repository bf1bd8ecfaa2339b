package io.aida.plato.d.sync;

/**
 * Stores the response text via loadFromCache and returns the saved value.
 */
class ValueLoader implements f.a.a.c_2.a_2 {

    final String key;
    final LoadAllCallback callback;

    ValueLoader(LoadAllCallback callback, String key) {
        this.callback = callback;
        this.key = key;
    }

    @Override
    public Object a() {
        return callback.resource.loadFromCache(key);
    }

}
