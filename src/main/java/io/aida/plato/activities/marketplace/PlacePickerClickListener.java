/*
 * Opens the place autocomplete screen for CompaniesSearchFragment, with a type filter and a bias
 * towards the fragment's bounds.
 */
package io.aida.plato.activities.marketplace;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.location.places.AutocompleteFilter;

final class PlacePickerClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        try {
            com.google.android.gms.location.places.ui.PlaceAutocomplete.IntentBuilder builder = new com.google.android.gms.location.places.ui.PlaceAutocomplete.IntentBuilder(2);
            AutocompleteFilter.Builder filterBuilder = new AutocompleteFilter.Builder();
            filterBuilder.setTypeFilter(5);
            builder.setFilter(filterBuilder.build());
            // The bounds only bias which suggestions are offered; they do not limit them.
            builder.setBoundsBias(CompaniesSearchFragment.getIndiaBounds());
            Intent intent = builder.build(fragment.getActivity());
            // The activity is started from the fragment so the result comes back to the fragment's
            // onActivityResult, which handles request code 1009 and stores the picked place.
            fragment.startActivityForResult(intent, 1009);
        } catch (Exception e) {
            // Failures while opening the place picker are ignored.
        }

    }

    PlacePickerClickListener(CompaniesSearchFragment fragment) {
        this.fragment = fragment;
    }

    final CompaniesSearchFragment fragment;
}
