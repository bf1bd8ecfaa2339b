/*
 * Entity store for contacts captured as spin wheel leads, saved per attendee through a
 * UserSpinWheelLeadRepository.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.EntityStore;
import io.aida.plato.model.Contact;
import io.aida.plato.model.LeadList;
import io.aida.plato.repository.UserSpinWheelLeadRepository;

public class LeadsRepository extends EntityStore<Contact, LeadList> {

    public LeadsRepository(Context context, String name, OrganisationKey session) {
        super(context, name, session,
                new UserSpinWheelLeadRepository(context, session, AppPreferences.getAttendeeIdentity(context, session), name),
                false, false);
        // Assigned after super returns, so this value replaces any the parent constructor set.
        syncEnabled = true;
    }

    /**
     * The identifier is ignored: every lead goes to the same "spinwheels/leads" path under this
     * feature.
     */
    @Override
    public String buildUrl(String identifier) {
        return session.getFeatureJsonPath(name, "spinwheels/leads");
    }
}
