/*
 * A mutable public holder for one OrganisationKey, set at construction.
 */
package io.aida.plato.activities.splash;

import io.aida.plato.OrganisationKey;

public class LevelHolder {
    public OrganisationKey level;
    public LevelHolder(OrganisationKey level) {
        this.level = level;
    }
}
