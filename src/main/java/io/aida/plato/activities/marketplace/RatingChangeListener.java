/*
 * Records a user's star rating for one company category into the CompanyRatingFragment's
 * ratingsJson, keyed by the category id. The ratings for every category therefore build up in that
 * one shared object.
 */
package io.aida.plato.activities.marketplace;

import android.widget.RatingBar;

import io.aida.plato.model.CompanyCategory;
import io.aida.plato.util.Toaster;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final CompanyRatingFragment fragment;
    final CompanyCategory category;

    RatingChangeListener(CompanyRatingFragment fragment, CompanyCategory category) {
        this.fragment = fragment;
        this.category = category;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Programmatic changes are skipped. This includes the setRating(0f) reset below, so the
        // reset writes nothing back.
        if (fromUser) {
            try {
                JSONObject it = fragment.ratingsJson;
                CompanyCategory category = this.category;
                Intrinsics.checkExpressionValueIsNotNull(category, "category");
                it.put(category.getId(), rating);
            } catch (JSONException e) {
                Toaster.showError(fragment.getActivity(), "Unable to set rating");
                Intrinsics.checkExpressionValueIsNotNull(ratingBar, "ratingBar");
                ratingBar.setRating(0f);
            }

        }
    }
}
