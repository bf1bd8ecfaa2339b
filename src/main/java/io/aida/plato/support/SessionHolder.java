package io.aida.plato.support;

import io.aida.plato.OrganisationKey;

/**
 * Holds the OrganisationKey of a session in a public, reassignable field.
 */
public class SessionHolder {
    public OrganisationKey session;

    public SessionHolder(OrganisationKey session) {
        this.session = session;
    }

}
