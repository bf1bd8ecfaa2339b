/*
 * Handles the catalogue load result for CataloguesFragment. It builds a two-column grid from the
 * docs of the single resource and stores a new DocumentsAdapter on the fragment. That adapter is
 * wrapped by the fragment's createAdapter and set on the list. The fragment content is shown
 * whether or not a resource came back, so a result with no resource leaves the list without an
 * adapter.
 */
package io.aida.plato.activities.documents;

import androidx.recyclerview.widget.GridLayoutManager;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.AttendeeList;
import io.aida.plato.model.Resource;
import io.aida.plato.model.ResourceList;

class CatalogueGridObserver extends ResultHandler<ResourceList> {

    final CataloguesFragment fragment;

    CatalogueGridObserver(CataloguesFragment fragment, BaseStarterFragment starterFragment) {
        super(starterFragment);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, ResourceList resourceList) {

        GridLayoutManager layoutManager = new GridLayoutManager(fragment.getActivity(),
                2);

        Resource resource = resourceList.getSingle();

        if (resource != null) {

            AttendeeList attendees = resource.getDocs();

            // The adapter is kept on the fragment, and the fragment's level and featureId go into
            // it, so each row opens and records documents under that feature.
            fragment.adapter = new DocumentsAdapter(fragment.getActivity(), attendees, fragment.level, fragment.featureId);

            fragment.catalogueList.setLayoutManager(layoutManager);
            fragment.catalogueList.setHasFixedSize(true);
            fragment.catalogueList.setAdapter(fragment.createAdapter(fragment.adapter));
        }

        fragment.showContent();
    }
}
