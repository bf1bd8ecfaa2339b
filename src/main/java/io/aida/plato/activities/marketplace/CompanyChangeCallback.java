/*
 * Receives a category list for a CategoryGridFragment. When the load succeeded and the fragment is
 * ready, it replaces the categories and reloads them, but only if the new list differs by equals,
 * so an identical result causes no reload.
 */
package io.aida.plato.activities.marketplace;

import io.aida.plato.api.Callback;
import io.aida.plato.model.ContactList;

class CompanyChangeCallback extends Callback<ContactList> {

    final CategoryGridFragment fragment;

    CompanyChangeCallback(CategoryGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, ContactList categories) {
        if(success && this.fragment.isReady()) {
            if (!this.fragment.categories.equals(categories)) {
                this.fragment.categories = categories;
                this.fragment.loadCategories();
            }
        }
    }
}
