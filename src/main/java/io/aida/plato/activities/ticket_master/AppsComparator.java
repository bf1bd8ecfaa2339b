package io.aida.plato.activities.ticket_master;

import java.util.Comparator;

import io.aida.plato.model.Site;

/**
 * Orders the organiser's organisations by app name, ignoring case.
 */
final class AppsComparator implements Comparator<Site> {

    @Override
    public int compare(Site first, Site second) {
        return first.getStoreConfig().getAppName().compareToIgnoreCase(second.getStoreConfig().getAppName());
    }
}
