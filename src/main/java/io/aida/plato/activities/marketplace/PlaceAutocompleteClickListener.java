/*
 * Opens the Google Places autocomplete picker when its view is clicked. The picker gets a type
 * filter and a bounds bias from CategoryCompaniesFragment.getIndiaBounds.
 */
package io.aida.plato.activities.marketplace;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;

final class PlaceAutocompleteClickListener implements View.OnClickListener {
    final CategoryCompaniesFragment fragment;


    PlaceAutocompleteClickListener(CategoryCompaniesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        try {
            PlaceAutocomplete.IntentBuilder builder = new PlaceAutocomplete.IntentBuilder(2);
            AutocompleteFilter.Builder filterBuilder = new AutocompleteFilter.Builder();
            filterBuilder.setTypeFilter(5);
            builder.setFilter(filterBuilder.build());
            builder.setBoundsBias(CategoryCompaniesFragment.getIndiaBounds());
            FragmentActivity activity = this.fragment.getActivity();
            // A detached fragment has no activity, so the click is ignored.
            if (activity != null) {
                Intent intent = builder.build(activity);

                // Started from the fragment, so the picked place is delivered to the fragment's
                // onActivityResult, where it is matched on request code 1009.
                this.fragment.startActivityForResult(intent, 1009);
            }
        } catch (Exception e) {
            // the picker could not be opened; nothing to do
        }
    }
}
