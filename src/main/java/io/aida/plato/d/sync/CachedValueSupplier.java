package io.aida.plato.d.sync;

/**
 * Returns the cached value, for loadAll.
 */
class CachedValueSupplier implements f.a.a.c_2.a_2 {

    final ResourceCache resource;

    CachedValueSupplier(ResourceCache resource) {
        this.resource = resource;
    }

    @Override
    public Object a() {
        return resource.getCached();
    }
}
