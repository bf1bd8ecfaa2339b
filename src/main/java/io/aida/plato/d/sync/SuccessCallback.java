/*
 * Final step of LoadAllCallback's job. It reports the value that loadFromCache saved to the
 * listener as a success.
 */
package io.aida.plato.d.sync;

class SuccessCallback implements com.arasthel.asyncjob.AsyncJob.AsyncResultAction {

    final LoadAllCallback callback;

    SuccessCallback(LoadAllCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Object value) {
        callback.listener.onResult(true, value);
    }
}
