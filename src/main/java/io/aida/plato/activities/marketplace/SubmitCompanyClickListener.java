/*
 * Saves the company being edited in EventFilterFragment. Every field is copied from companyFilter
 * except the categories, which come from the adapter's current selection. The result is handled by
 * CompanyUpdateCallback.
 */
package io.aida.plato.activities.marketplace;

import android.view.View;

import io.aida.plato.model.ContactList;

class SubmitCompanyClickListener implements View.OnClickListener {

    final EventFilterFragment parent;

    SubmitCompanyClickListener(EventFilterFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        ContactList categories = parent.adapter.getSelectedCategories();
        // Arguments run id, name, email, phone, web, about, categories, lat, lng and address, then
        // two nulls and the callback.
        parent.filterLoader.updateCompany(parent.companyFilter.getId(), parent.companyFilter.getName(),
                parent.companyFilter.getEmail(),
                parent.companyFilter.getPhone(),
                parent.companyFilter.getWeb(),
                parent.companyFilter.getAbout(),
                categories,
                parent.companyFilter.getLat(),
                parent.companyFilter.getLng(),
                parent.companyFilter.getAddress(),
                null, null,
                new CompanyUpdateCallback(this));
    }
}
