/*
 * Plugs the contact-tag list of one feature into the generic RemoteResource fetch-and-cache flow,
 * where the constructor supplies the local store and resourcePath supplies the endpoint segment.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.BadgeList;
import io.aida.plato.repository.MyContactTagsStore;

/**
 * Remote contact tags of one feature, cached by MyContactTagsStore.
 */
public class TagRepository extends RemoteResource<BadgeList> {

    public TagRepository(Context context, String featureId, OrganisationKey session) {
        // The store gets the same feature id and session as the resource, so the cache and the
        // remote list address one feature.
        super(context, featureId, session, new MyContactTagsStore(context, featureId, session));
    }

    @Override
    protected String resourcePath() {
        return "my_contact_tags";
    }
}
