package io.aida.plato.d.sync;

/**
 * Stores the response text via loadFromCache and returns the saved value.
 */
class StringLoadSupplier implements f.a.a.c_2.a_2 {

    final LoadListCallback callback;
    final String key;

    StringLoadSupplier(LoadListCallback callback, String key) {
        this.callback = callback;
        this.key = key;
    }

    @Override
    public Object a() {
        return callback.remote.loadFromCache(key);
    }

}
