/*
 * Applies a loaded home feed to the fragment: heading and cover first, then one post card section
 * per feature slot, which is created, recorded in the fragment's section list and loaded; finally
 * the content is shown.
 */
package io.aida.plato.home;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.FeatureSection;
import io.aida.plato.model.FeatureSlot;

class FeedLoadCallback extends ResultHandler<FeatureSection> {

    final HomeFragment outer;

    FeedLoadCallback(HomeFragment outer, BaseStarterFragment owner) {
        super(owner);
        this.outer = outer;
    }

    @Override
    protected void onResult(boolean success, FeatureSection feed) {
        outer.headingView.setText(feed.getHeading());
        outer.coverView.setCover(feed.getCover());

        for(FeatureSlot slot : feed.getFeatureWidgets()) {
            // Each slot's feature id is resolved through a store created from the fragment's
            // level, and every section is given the same root view.
            SiteFeature featurePage = outer.level.createStore(outer.getActivity()).get().getFeature(slot.getFeatureId());
            BaseCardSection section = new PostCardSection(outer.getActivity(), outer.level, featurePage, outer.rootView, outer, outer.levelHelper, outer.stringResolver);
            outer.sections.add(section);
            section.load(new EmptyVoidCallback(this));
        }

        outer.showContent();
    }
}
