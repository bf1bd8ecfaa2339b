/*
 * Hides the retry button, shows the translated wait message and restarts the whole loading chain;
 * the bar climbs again from the zero that showLoadError left.
 */
package io.aida.plato.activities.container.splash;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final PreSplashActivity activity;

    RetryClickListener(PreSplashActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.retryButton.setVisibility(View.GONE);
        this.activity.messageView.setText(this.activity.translator.getString("splash.message.wait"));
        this.activity.startLoading();
    }
}
