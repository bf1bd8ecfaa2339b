/*
 * Maps admin entry titles to the modal activity class that FeatureAdapter launches when that entry
 * is tapped.
 */
package io.aida.plato.activities.admin;

import java.util.HashMap;

final class ActivityByNameMap extends HashMap<String, Class> {

    ActivityByNameMap() {
        put("Notifications", AdminNotificationsModalActivity.class);
        put("Polls", AdminPollsModalActivity.class);
    }

}
