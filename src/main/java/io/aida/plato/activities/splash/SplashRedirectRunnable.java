/*
 * Runnable that starts the first-download step for the base level from the splash activity, which
 * navigate then finishes.
 */
package io.aida.plato.activities.splash;

import io.aida.plato.AppConfig;

class SplashRedirectRunnable implements Runnable {

    final SplashActivity activity;

    SplashRedirectRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void run() {
        SplashNavigator.navigate(SplashNavigator.STEP_FIRST_DOWNLOAD, activity, AppConfig.INSTANCE.getBaseLevel());
    }
}
