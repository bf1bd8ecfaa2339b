/*
 * Event that carries the session whose user is being logged out; LogoutClickListener posts it.
 */
package io.aida.plato.support;

import io.aida.plato.OrganisationKey;

public class LogoutEvent {

    public OrganisationKey session;

    public LogoutEvent(OrganisationKey session) {
        this.session = session;
    }

}
