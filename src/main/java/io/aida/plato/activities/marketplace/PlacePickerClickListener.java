package io.aida.plato.activities.marketplace;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.location.places.AutocompleteFilter;

/**
 * Opens the place picker with an autocomplete filter, biased to CompaniesSearchFragment's bounds.
 */
final class PlacePickerClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        try {
            com.google.android.gms.location.places.a.a_2.a_3 builder = new com.google.android.gms.location.places.a.a_2.a_3(2);
            AutocompleteFilter.a_2 filterBuilder = new AutocompleteFilter.a_2();
            filterBuilder.a(5);
            builder.a(filterBuilder.a());
            builder.a(CompaniesSearchFragment.getIndiaBounds());
            Intent intent = builder.a(fragment.getActivity());
            // The result arrives in CompaniesSearchFragment.onActivityResult under 1009.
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
