/*
 * A filter over sites that accepts only those whose isDemo is true.
 */
package io.aida.plato.model;

import io.aida.plato.util.filter.Filter;

class DemoFilter extends Filter<Site> {

    final SiteList site;

    DemoFilter(SiteList sites) {
        this.site = sites;
    }

    @Override
    public boolean accept(Site element) {
        return element.isDemo();
    }
}
