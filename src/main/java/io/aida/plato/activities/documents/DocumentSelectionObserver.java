/*
 * Compares a fresh catalogue result with the fragment's cached items. Only on success, with the
 * fragment ready and the lists different, does it cache the new result and reload the grid.
 */
package io.aida.plato.activities.documents;

import io.aida.plato.api.Callback;
import io.aida.plato.model.ResourceList;

class DocumentSelectionObserver extends Callback<ResourceList> {

    final CataloguesFragment fragment;

    DocumentSelectionObserver(CataloguesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, ResourceList resourceList) {
        if (success && fragment.isReady()) {
            // Skipping equal results avoids rebuilding the adapter on every show.
            if (!fragment.items.equals(resourceList)) {
                this.fragment.items = resourceList;
                fragment.loadCatalogues();
            }
        }
    }
}
