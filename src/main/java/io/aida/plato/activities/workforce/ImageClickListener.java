/*
 * Opens a full-screen image modal when a view on a customer job screen is tapped. The intent
 * carries the fragment's level and the image URL captured at construction.
 */
package io.aida.plato.activities.workforce;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.connects.ShowImageModalActivity;
import io.aida.plato.util.IntentBuilder;

import kotlin.jvm.internal.Intrinsics;

final class ImageClickListener implements View.OnClickListener {

    ImageClickListener(CustomerJobFragment customerJobFragment, String str) {
        this.fragment = customerJobFragment;
        this.imageUrl = str;
    }

    public final void onClick(View view) {
        // The extras are written through IntentBuilder and reach the intent only after apply() is
        // called. The intent is built against the fragment's current activity.
        Intent intent = new Intent(this.fragment.getActivity(), ShowImageModalActivity.class);
        IntentBuilder intentBuilder = new IntentBuilder(intent);
        intentBuilder.put("level", this.fragment.level);
        intentBuilder.put("url", this.imageUrl);
        intentBuilder.apply();
        Activity activity = this.fragment.getActivity();
        // A fragment without an activity gets a NullPointerException here instead of opening the
        // modal.
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    final CustomerJobFragment fragment;

    final String imageUrl;
}
