/*
 * Maps a site feature type to the admin entry titles that FeatureAdapter adds for it. Only Polls
 * is mapped.
 */
package io.aida.plato.activities.admin;

import java.util.HashMap;
import java.util.List;

final class SubFeaturesMap extends HashMap<String, List<String>> {

    SubFeaturesMap() {
        put("Polls", new SubFeatureList(this));
    }

}
