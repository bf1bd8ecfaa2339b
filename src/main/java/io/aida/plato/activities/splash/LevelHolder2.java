package io.aida.plato.activities.splash;

import io.aida.plato.OrganisationKey;

/**
 * Carries one level. The field is public and may be reassigned.
 */
public class LevelHolder2 {
    public OrganisationKey level;
    public LevelHolder2(OrganisationKey level) {
        this.level = level;
    }
}
