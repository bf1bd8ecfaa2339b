package io.aida.plato.activities.login.external;

import android.view.View;

import io.aida.plato.support.BaseSplashActivity;
import io.aida.plato.support.HavingTroubleDialog;

/**
 * "Having trouble": the support dialog (email, phone, web) for this activity's level.
 */
class ContactSupportClickListener implements View.OnClickListener {
    final BaseSplashActivity activity;

    ContactSupportClickListener(BaseSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HavingTroubleDialog.show(activity, activity.level);
    }
}
