/*
 * Leaves the company editor for category selection. It opens SelectCompanyCategoriesModalActivity
 * with the level, the company's categories and the company, then finishes the current activity.
 */
package io.aida.plato.activities.marketplace;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

final class SelectCategoriesClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        Intent intent = new Intent(fragment.getActivity(), SelectCompanyCategoriesModalActivity.class);
        IntentBuilder intentBuilder = new IntentBuilder(intent);
        intentBuilder.put("level", fragment.level);
        // getCompany must return a company here; if it returns null, the calls on it throw a
        // NullPointerException.
        intentBuilder.put("categories", fragment.getCompany().getCategories().toString());
        intentBuilder.put("company", fragment.getCompany().toString());
        intentBuilder.apply();
        Activity activity = fragment.getActivity();
        activity.startActivity(intent);
        activity = fragment.getActivity();
        // The current activity is finished after the new one starts, so it does not stay in the
        // back stack.
        activity.finish();
    }

    SelectCategoriesClickListener(EditCompanyFragment fragment) {
        this.fragment = fragment;
    }

    final EditCompanyFragment fragment;
}
