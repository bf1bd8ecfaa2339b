/*
 * Click handler on the marketplace home that opens CategoriesSearchModalActivity. It passes the
 * home fragment's level as the "level" extra.
 */
package io.aida.plato.activities.marketplace;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

import kotlin.jvm.internal.Intrinsics;

final class CategoriesSearchClickListener implements View.OnClickListener {
    CategoriesSearchClickListener(MarketplaceHomeFragment receiver) {
        this.fragment = receiver;
    }

    final MarketplaceHomeFragment fragment;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), CategoriesSearchModalActivity.class);
        IntentBuilder builder = new IntentBuilder(intent);
        // The level is read through MarketplaceHomeFragment's static accessor and stored under the
        // same key the modal screens read as a Parcelable.
        builder.put("level", MarketplaceHomeFragment.getLevel(this.fragment));
        builder.apply();
        Activity activity = this.fragment.getActivity();
        // When the fragment is detached it has no activity, so this path throws
        // NullPointerException instead of starting the screen.
        if (activity == null) {
            Intrinsics.throwNpe();
            throw new NullPointerException();
        } else {
            activity.startActivity(intent);
        }
    }
}
