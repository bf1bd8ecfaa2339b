/*
 * Event payload that carries only the organisation level it concerns.
 */
package io.aida.plato.activities.splash;

import io.aida.plato.OrganisationKey;

public class UpgradeRequiredEvent {
    public OrganisationKey level;
    public UpgradeRequiredEvent(OrganisationKey level) {
        this.level = level;
    }
}
