/*
 * Opens the job rating modal from a customer job screen. The intent carries the level, the feature
 * id and the current job serialized with toString().
 */
package io.aida.plato.activities.workforce;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import io.aida.plato.model.BaseModel;
import io.aida.plato.util.IntentBuilder;

import kotlin.jvm.internal.Intrinsics;

final class RatingClickListener implements View.OnClickListener {
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), CustomerJobRatingModalActivity.class);
        IntentBuilder intentBuilder = new IntentBuilder(intent);
        intentBuilder.put("level", this.fragment.level);
        intentBuilder.put("feature_id", this.fragment.featureId);
        BaseModel baseModel = this.fragment.job;
        // The job must be loaded before the tap. A null job, or a fragment without an activity,
        // throws a NullPointerException. The intent is applied only after the job extra is added.
        if (baseModel != null) {
            intentBuilder.put("job", baseModel.toString());
            intentBuilder.apply();
            Activity activity = this.fragment.getActivity();
            if (activity != null) {
                activity.startActivity(intent);
                return;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        Intrinsics.throwNpe();
        throw null;
    }

    RatingClickListener(CustomerJobFragment customerJobFragment) {
        this.fragment = customerJobFragment;
    }
    final CustomerJobFragment fragment;
}
