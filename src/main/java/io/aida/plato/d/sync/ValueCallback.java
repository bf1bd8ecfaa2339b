package io.aida.plato.d.sync;

import io.aida.plato.api.ResultHandler;

/**
 * Passes the value it receives to the handler, always as a success.
 */
class ValueCallback implements f.a.a.c_2.c_3 {

    final RemoteResource remote;
    final ResultHandler listener;

    ValueCallback(RemoteResource remote, ResultHandler listener) {
        this.remote = remote;
        this.listener = listener;
    }

    @Override
    public void a(Object value) {
        listener.deliver(true, value);
    }

}
