package io.aida.plato.model;

import java.util.ArrayList;

/**
 * A list of sites (the user's events, search results).
 */
public class SiteList extends ArrayList<Site> {

    public SiteList() {
    }

    /**
     * Puts the site in place of the one with the same id; a site not in the list is left out.
     */
    public void replaceById(Site site) {
        for (int i = 0; i < size(); i++) {
            if (get(i).getId().equals(site.getId())) {
                set(i, site);
            }
        }
    }
}
