/*
 * Handles taps on settings rows. An item whose data type equals the feature-settings type opens
 * FeatureSettingsModalActivity, with the adapter's level key as the "level" extra. Every other
 * type shows a "Coming Soon" toast. The listener reads whichever item onBindViewHolder last stored
 * in its holder.
 */
package io.aida.plato.activities.profile.settings;

import android.content.Intent;
import android.view.View;

import io.aida.plato.model.AdditionalField;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Toaster;

import kotlin.jvm.internal.Intrinsics;

final class SettingsItemClickListener implements View.OnClickListener {
    SettingsItemClickListener(SettingsAdapter.BaseItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        AdditionalField item = this.holder.getItem();
        // A row tapped before any item was bound to its holder throws a NullPointerException.
        if(item == null) {
            Intrinsics.throwNpe();
            throw null;
        } else if(item.getDataType() == SettingsFragment.Companion.getFeatureSettingsType()) {
            Intent intent = new Intent(SettingsAdapter.getContext(this.holder.adapter), FeatureSettingsModalActivity.class);
            IntentBuilder builder = new IntentBuilder(intent);
            // The level key is added through IntentBuilder and applied to the intent before the
            // activity is started.
            builder.put("level", SettingsAdapter.getLevel(this.holder.adapter));
            builder.apply();
            SettingsAdapter.getContext(this.holder.adapter).startActivity((intent));
        } else {
            Toaster.show(SettingsAdapter.getContext(this.holder.adapter), "Coming Soon");
        }
    }

    final SettingsAdapter.BaseItemHolder holder;
}
