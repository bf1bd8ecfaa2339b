/*
 * Advances a paged profile form. Page 0 holds the main fields, and each additional field group has
 * its own page after it.
 */
package io.aida.plato.activities.profile;

import android.view.View;

import io.aida.plato.model.Channel;
import io.aida.plato.util.json.JsonBuilder;

import java.util.ArrayList;

class NextClickListener implements View.OnClickListener {

    final ProfileEditFragment fragment;

    NextClickListener(ProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        final ArrayList<Channel> channels = fragment.profileDefinition.getAdditionalFieldGroups();
        // With two field groups there are 3 pages, and the form submits from page 2.
        final int totalPages = channels.size() + 1;
        final boolean submitForm = fragment.pageIndex == totalPages - 1;
        if (fragment.pageIndex == 0) {
            // A true result from validateForm, collectFields or collectGroupFields ends the click
            // here and leaves the page unchanged.
            if (fragment.validateForm()) {
                return;
            }
            if (fragment.collectFields(new JsonBuilder())) {
                return;
            }
        }
        else {
            // channel page
            if (fragment.collectGroupFields(new JsonBuilder(), channels.get(fragment.pageIndex - 1))) {
                return;
            }
        }
        if (!submitForm) {
            fragment.pageIndex++;
            fragment.updateNavigation(fragment.pageIndex);
        }
        else {
            fragment.submit(new ProfileResultCallback(this));
        }
    }
}
