package io.aida.plato.api.sync;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.repository.base.FeatureRepository;

/**
 * A RemoteResource of one feature whose list lives under listResourcePath() and is cached in a
 * FeatureRepository.
 */
public abstract class ResourceListCache<T> extends RemoteResource<T> {

    public ResourceListCache(Context context, String featureId, OrganisationKey session, FeatureRepository<T> cache) {
        super(context, featureId, session, cache);
    }

    protected abstract String listResourcePath();

    @Override
    protected String resourcePath() {
        return listResourcePath();
    }
}
