/*
 * Remote resource for the speaker list, stored as an AttendeeArrayList through a
 * SpeakerRepository, with the speakers path segment.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.AttendeeArrayList;
import io.aida.plato.repository.SpeakerRepository;

public class SpeakersLoader extends RemoteResource<AttendeeArrayList> {

    public SpeakersLoader(Context context, String endpoint, OrganisationKey config) {
        super(context, endpoint, config, new SpeakerRepository(context, endpoint, config));
    }

    @Override
    protected String resourcePath() {
        return "speakers";
    }

    @Override
    protected String currentTimestamp() {
        // Returns an empty string in place of the inherited timestamp wherever RemoteResource uses
        // currentTimestamp.
        return "";
    }
}
