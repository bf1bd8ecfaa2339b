/*
 * Entity store for gallery item views. It saves them per attendee through a
 * UserGalleryItemViewRepository and sends them to a per-gallery view path.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.EntityStore;
import io.aida.plato.model.GalleryItemView;
import io.aida.plato.model.UserItemList;
import io.aida.plato.repository.UserGalleryItemViewRepository;

public class GalleryViewRepository extends EntityStore<GalleryItemView, UserItemList> {

    public GalleryViewRepository(Context context, String name, OrganisationKey session) {
        super(context, name, session,
                new UserGalleryItemViewRepository(context, session, AppPreferences.getAttendeeIdentity(context, session), name),
                true, false);
    }

    /**
     * The identifier is the gallery id, so "7" gives "galleries/7/view" under this feature's JSON
     * path.
     */
    @Override
    public String buildUrl(String identifier) {
        //    galleries/:gallery_id/view
        return session.getFeatureJsonPath(name,
                String.format("galleries/%s/view", identifier));
    }
}
