/*
 * Records policy acceptance for the activity's level before moving on, so later terms checks skip
 * the terms screen. It then routes to the profile step and finishes the terms activity.
 */
package io.aida.plato.activities.splash;

import android.view.View;

import io.aida.plato.AppPreferences;

class TosAcceptListener implements View.OnClickListener {

    final TOSActivity activity;

    TosAcceptListener(TOSActivity tosActivity) {
        this.activity = tosActivity;
    }

    @Override
    public void onClick(View view) {
        AppPreferences.setAcceptPolicy(activity, activity.level, true);
        SplashNavigator.navigate(SplashNavigator.STEP_PROFILE, activity, activity.level);
        activity.finish();
    }
}
