/*
 * Lists the admin entry titles added for a Polls feature, which is a single entry named Polls.
 */
package io.aida.plato.activities.admin;

import java.util.ArrayList;

class SubFeatureList extends ArrayList<String> {

    final SubFeaturesMap owner;

    SubFeatureList(SubFeaturesMap owner) {
        this.owner = owner;
        add("Polls");
    }

}
