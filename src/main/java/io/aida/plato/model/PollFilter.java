/*
 * Filter that accepts a site feature only when its type appears in SiteFeatureList.pollTypes,
 * which holds just "Polls".
 */
package io.aida.plato.model;

import io.aida.plato.util.filter.Filter;

class PollFilter extends Filter<SiteFeature> {

    final SiteFeatureList owner;

    PollFilter(SiteFeatureList featureList2) {
        super();
        owner = featureList2;
    }

    @Override
    public boolean accept(SiteFeature feature2) {
        return SiteFeatureList.pollTypes.contains(feature2.getType());
    }
}
