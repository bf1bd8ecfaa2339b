/*
 * Event that carries the session to restart after logging out.
 */
package io.aida.plato.support.events;

import io.aida.plato.OrganisationKey;

public class RestartAfterLogoutEvent {

    public OrganisationKey session;

    public RestartAfterLogoutEvent(OrganisationKey session) {
        this.session = session;
    }

}
