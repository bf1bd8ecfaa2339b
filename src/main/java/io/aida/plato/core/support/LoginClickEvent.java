package io.aida.plato.core.support;

import io.aida.plato.OrganisationKey;

/**
 * Posted on the event bus when the profile list's login row is tapped, carrying the session.
 */
public class LoginClickEvent {

    public OrganisationKey session;

    public LoginClickEvent(OrganisationKey session) {
        this.session = session;
    }
}
