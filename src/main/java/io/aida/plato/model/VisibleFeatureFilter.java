package io.aida.plato.model;

import io.aida.plato.util.filter.Filter;

class VisibleFeatureFilter extends Filter<SiteFeature> {

    final SiteFeatureList owner;

    VisibleFeatureFilter(SiteFeatureList featureList2) {
        super();
        owner = featureList2;
    }

    @Override
    public boolean accept(SiteFeature feature2) {
        // Keeps non-special features whose identity is listed in SiteFeatureList.featureTypes. Any
        // other identity is dropped.
        return !feature2.isSpecial() && SiteFeatureList.featureTypes.contains(feature2.getType());
    }
}
