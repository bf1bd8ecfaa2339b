/*
 * Event that carries the session to reset to its base level.
 */
package io.aida.plato.support.events;

import io.aida.plato.OrganisationKey;

public class ResetToBaseLevelEvent {
    public OrganisationKey session;

    public ResetToBaseLevelEvent(OrganisationKey session) {
        this.session = session;
    }

}
