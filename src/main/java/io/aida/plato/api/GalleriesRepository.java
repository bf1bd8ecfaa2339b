/*
 * Remote resource for the gallery list, typed as AlbumIdentityList and read from the "galleries"
 * path. Its local store is a GalleryRepository built from the same context, name and session.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.AlbumIdentityList;
import io.aida.plato.repository.GalleryRepository;

public class GalleriesRepository extends RemoteResource<AlbumIdentityList> {

    public GalleriesRepository(Context context, String name, OrganisationKey session) {
        super(context, name, session, new GalleryRepository(context, name, session));
    }

    @Override
    protected String resourcePath() {
        return "galleries";
    }
}
