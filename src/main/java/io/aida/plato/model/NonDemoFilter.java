/*
 * A filter over sites that accepts only those whose isDemo is false, the opposite of DemoFilter.
 */
package io.aida.plato.model;

import io.aida.plato.util.filter.Filter;

class NonDemoFilter extends Filter<Site> {

    final SiteList site;

    NonDemoFilter(SiteList sites) {
        this.site = sites;
    }

    @Override
    public boolean accept(Site element) {
        return !element.isDemo();
    }
}
