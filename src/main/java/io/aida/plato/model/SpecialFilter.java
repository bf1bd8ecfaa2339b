/*
 * Filter that accepts a site feature only when the feature reports itself as special; getSpecial
 * in SiteFeatureList uses it.
 */
package io.aida.plato.model;

import io.aida.plato.util.filter.Filter;

class SpecialFilter extends Filter<SiteFeature> {

    final SiteFeatureList owner;

    SpecialFilter(SiteFeatureList featureList2) {
        super();
        owner = featureList2;
    }

    @Override
    public boolean accept(SiteFeature feature2) {
        return feature2.isSpecial();
    }
}
