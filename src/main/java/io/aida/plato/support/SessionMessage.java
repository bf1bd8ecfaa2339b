package io.aida.plato.support;

import io.aida.plato.OrganisationKey;

/**
 * Message carrying the OrganisationKey of the session it concerns.
 */
public class SessionMessage {

    public OrganisationKey session;

    public SessionMessage(OrganisationKey session) {
        this.session = session;
    }

}
