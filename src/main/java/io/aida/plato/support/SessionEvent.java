package io.aida.plato.support;

import io.aida.plato.OrganisationKey;

/**
 * Event carrying the OrganisationKey of the session it concerns.
 */
public class SessionEvent {

    public OrganisationKey session;

    public SessionEvent(OrganisationKey session) {
        this.session = session;
    }

}
