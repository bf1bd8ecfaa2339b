/*
 * Handles the catalogue load for DocumentPreviewFragment. It looks up the fragment's item id among
 * the docs of the single resource and starts the download, or shows the retry overlay when no
 * document is found. The success flag is not consulted, and the fragment content is shown in every
 * case.
 */
package io.aida.plato.activities.documents;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.AttendeeList;
import io.aida.plato.model.Resource;
import io.aida.plato.model.ResourceList;

import java.io.IOException;

class PreviewLoadObserver extends ResultHandler<ResourceList> {

    final DocumentPreviewFragment fragment;

    PreviewLoadObserver(DocumentPreviewFragment fragment, BaseStarterFragment starterFragment) {
        super(starterFragment);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, ResourceList resourceList) {

        Resource resource = resourceList.getSingle();

        if (resource != null) {

            AttendeeList attendees = resource.getDocs();

            fragment.document = attendees.findById(fragment.itemId);
        }

        // When this result has no resource, document keeps its value from any earlier load, so
        // that earlier document is downloaded again.
        if (fragment.document != null) {

            try {
                fragment.downloadDocument();
            } catch (IOException e) {
                // An IOException while setting up the download is only printed and does not bring
                // up the retry overlay.
                e.printStackTrace();
            }

        } else {
            fragment.setRetryVisible(true);
        }

        fragment.showContent();
    }
}
