/*
 * Final step of LoadListCallback's job. It reports the value that loadFromCache saved to the
 * original listener as a success.
 */
package io.aida.plato.d.sync;

class ListSuccessCallback implements com.arasthel.asyncjob.AsyncJob.AsyncResultAction {

    final LoadListCallback callback;

    ListSuccessCallback(LoadListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Object items) {
        callback.listener.onResult(true, items);
    }

}
