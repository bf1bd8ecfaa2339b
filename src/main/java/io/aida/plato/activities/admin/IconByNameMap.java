/*
 * Maps admin entry titles to drawable resources. FeatureAdapter tints these and needs one for each
 * title it shows.
 */
package io.aida.plato.activities.admin;

import java.util.HashMap;

import org.rics.india.R;

final class IconByNameMap extends HashMap<String, Integer> {

    IconByNameMap() {
        put("Notifications", R.drawable.notifications);
        put("Polls", R.drawable.polls);
        put("Preview", R.drawable.admin_preview);
        put("Check-In", R.drawable.admin_checkin);
    }

}
