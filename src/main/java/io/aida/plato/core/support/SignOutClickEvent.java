package io.aida.plato.core.support;

import io.aida.plato.OrganisationKey;

/**
 * Posted on the event bus when the profile list's sign-out row is tapped, carrying the session.
 */
public class SignOutClickEvent {

    public OrganisationKey session;

    public SignOutClickEvent(OrganisationKey session) {
        this.session = session;
    }
}
