package io.aida.plato.model;

import io.aida.plato.util.filter.Filter;

class VisibleFeatureFilter extends Filter<SiteFeature> {

    final FeatureList2 owner;

    VisibleFeatureFilter(FeatureList2 featureList2) {
        super();
        owner = featureList2;
    }

    @Override
    public boolean accept(SiteFeature feature2) {
        // Keeps non-special features whose identity is listed in FeatureList2.featureTypes. Any
        // other identity is dropped.
        return !feature2.isSpecial() && FeatureList2.featureTypes.contains(feature2.getType());
    }
}
