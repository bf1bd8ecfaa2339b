package io.aida.plato.d.sync;

/**
 * Returns the cached value, for loadAll.
 */
class CurrentValueSupplier implements f.a.a.c_2.a_2 {

    final RemoteResource remote;

    CurrentValueSupplier(RemoteResource remote) {
        this.remote = remote;
    }

    @Override
    public Object a() {
        return remote.getCached();
    }
}
