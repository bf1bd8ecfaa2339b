package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.model.LocalUserImageList;
import io.aida.plato.repository.LocalUserImagesStore;

/**
 * The signed-in user's items held on the device (the photos in LocalUserImagesStore), which
 * TimelineMergeCallback puts in front of the server's timeline until the server returns them.
 */
public class UserStatsLoader {

    private final Context context;

    private final OrganisationKey session;

    public UserStatsLoader(Context context, String endpoint, OrganisationKey session) {
        this.context = context;
        this.session = session;
    }

    public LocalUserImageList getStats() {
        return new LocalUserImagesStore(context, session).queryUserImages(AppPreferences.getAttendeeIdentity(context, session));
    }
}
