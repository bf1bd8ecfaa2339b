package io.aida.plato.d.sync;

/**
 * Reports the loaded value to the LoadAllCallback's listener, always as a success.
 */
class SuccessCallback implements f.a.a.c_2.c_3 {

    final LoadAllCallback callback;

    SuccessCallback(LoadAllCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(Object value) {
        callback.listener.onResult(true, value);
    }
}
