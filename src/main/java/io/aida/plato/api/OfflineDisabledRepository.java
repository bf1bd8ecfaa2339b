/*
 * Entity store for the attendee's offline contacts under one scope id, held in a
 * UserOfflineContactsStore keyed by attendee identity and that id.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.EntityStore;
import io.aida.plato.model.OfflineContact;
import io.aida.plato.model.WorkerList;
import io.aida.plato.repository.UserOfflineContactsStore;

public class OfflineDisabledRepository extends EntityStore<OfflineContact, WorkerList> {

    public OfflineDisabledRepository(Context context, String uuid, OrganisationKey organisationKey) {
        super(context, uuid, organisationKey,
                new UserOfflineContactsStore(context, organisationKey, AppPreferences.getAttendeeIdentity(context, organisationKey), uuid),
                false, false);
    }

    @Override
    public String buildUrl(String str) {
        // There is no remote endpoint: any request for a URL throws a RuntimeException.
        throw new RuntimeException("Its offline for a reason!");
    }
}
