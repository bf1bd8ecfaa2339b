/*
 * Reads the form fields from the fragment's cached EditTexts at click time and passes them, with
 * the fragment's coordinates, logo and cover files, to its company service. A fresh
 * CompanyTabsFragment wraps this listener so that the callback can reach the fragment through
 * editTab.fragment.
 */
package io.aida.plato.activities.marketplace;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.ids2.ViewIds;
import io.aida.plato.model.Company;
import io.aida.plato.util.StringUtils;

/**
 * Saves the company form: a company without an id is created, otherwise it is updated with its
 * categories. The send button is disabled and dimmed until the callback restores it.
 */
final class SaveClickListener implements View.OnClickListener {
    final EditCompanyFragment fragment;

    SaveClickListener(EditCompanyFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Casts to EditText, so every id passed here must name an EditText, selected_location_address
     * included.
     */
    private String text(int id) {
        return ((EditText) fragment.findCachedView(id)).getText().toString();
    }

    @Override
    public void onClick(View view) {
        Button send = (Button) fragment.findCachedView(ViewIds.send);
        // Disabling the button first stops a second tap from sending a duplicate request while
        // this one is pending.
        send.setEnabled(false);
        send.setAlpha(0.5F);
        Company company = fragment.getCompany();
        CompanyTabsFragment holder = new CompanyTabsFragment(this);
        // The create call leaves out the categories; only the update sends them.
        if (StringUtils.isEmpty(company.getId())) {
            fragment.getCompanyService().createCompany(text(ViewIds.title), text(ViewIds.email), text(ViewIds.phone),
                    text(ViewIds.web), text(ViewIds.about), fragment.getLatitude(), fragment.getLongitude(),
                    text(ViewIds.selected_location_address), fragment.getLogoFile(), fragment.getCoverFile(),
                    new CompanyCreateCallback(holder));
        } else {
            fragment.getCompanyService().updateCompany(company.getId(), text(ViewIds.title), text(ViewIds.email),
                    text(ViewIds.phone), text(ViewIds.web), text(ViewIds.about), fragment.getCategories(),
                    fragment.getLatitude(), fragment.getLongitude(), text(ViewIds.selected_location_address),
                    fragment.getLogoFile(), fragment.getCoverFile(), new EditCompanyUpdateCallback(holder));
        }
    }
}
