package io.aida.plato.model;

import java.util.ArrayList;
import java.util.Collection;

import io.aida.plato.util.collections.CollectionUtils;

/**
 * A list of sites (the user's organisations/events, search results); OrganisationList is the stored form.
 */
public class SiteList extends ArrayList<Site> {

    public SiteList() {
    }

    public SiteList(Collection<? extends Site> sites) {
        super(sites);
    }

    public boolean containsId(Site site) {
        for (Site e : this) {
            if (e.getId().equals(site.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The sites that are not demos, in list order.
     */
    public SiteList getMainOrganisations() {
        return new SiteList(CollectionUtils.filter(this, new NonDemoFilter(this)));
    }

    /**
     * The demo sites, in list order.
     */
    public SiteList getDemoOrganisations() {
        return new SiteList(CollectionUtils.filter(this, new DemoFilter(this)));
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
