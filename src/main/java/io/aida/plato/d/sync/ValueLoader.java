/*
 * Background step for LoadAllCallback. Its key is the response body, which the resource's
 * loadFromCache saves, and the saved value becomes the job result.
 */
package io.aida.plato.d.sync;

class ValueLoader implements com.arasthel.asyncjob.AsyncJob.AsyncAction {

    final String key;
    final LoadAllCallback callback;

    ValueLoader(LoadAllCallback callback, String key) {
        this.callback = callback;
        this.key = key;
    }

    @Override
    public Object doAsync() {
        return callback.resource.loadFromCache(key);
    }

}
