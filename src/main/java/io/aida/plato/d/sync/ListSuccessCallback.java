package io.aida.plato.d.sync;

/**
 * Reports the loaded value to the LoadListCallback's listener, always as a success.
 */
class ListSuccessCallback implements f.a.a.c_2.c_3 {

    final LoadListCallback callback;

    ListSuccessCallback(LoadListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(Object items) {
        callback.listener.onResult(true, items);
    }

}
