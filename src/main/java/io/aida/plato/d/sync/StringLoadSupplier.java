/*
 * Background step for LoadListCallback. Its key holds the response body, which loadFromCache
 * saves, and the saved value becomes the job result.
 */
package io.aida.plato.d.sync;

class StringLoadSupplier implements com.arasthel.asyncjob.AsyncJob.AsyncAction {

    final LoadListCallback callback;
    final String key;

    StringLoadSupplier(LoadListCallback callback, String key) {
        this.callback = callback;
        this.key = key;
    }

    @Override
    public Object doAsync() {
        return callback.remote.loadFromCache(key);
    }

}
