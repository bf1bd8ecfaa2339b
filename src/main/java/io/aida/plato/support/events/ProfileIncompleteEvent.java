/*
 * Event that carries the session whose user profile is incomplete.
 */
package io.aida.plato.support.events;

import io.aida.plato.OrganisationKey;

public class ProfileIncompleteEvent {

    public OrganisationKey session;

    public ProfileIncompleteEvent(OrganisationKey session) {
        this.session = session;
    }

}
