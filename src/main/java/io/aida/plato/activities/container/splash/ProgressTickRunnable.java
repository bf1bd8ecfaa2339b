package io.aida.plato.activities.container.splash;

class ProgressTickRunnable implements Runnable {

    final PreSplashActivity activity;

    ProgressTickRunnable(PreSplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Every 500 ms: +2 below 30, +1 below 70, +0.5 below 90, then holds. So 30 is reached in 15
     * ticks, 70 after 40 more, 90 after another 40. It keeps rescheduling after 90 until the
     * activity is finishing or destroyed.
     */
    @Override
    public void run() {
        if (this.activity.isFinishing() || this.activity.isDestroyed()) {
            return;
        }
        if (this.activity.progress < 30) {
            this.activity.progress = this.activity.progress + 2.0f;
        } else if (this.activity.progress < 70) {
            this.activity.progress = this.activity.progress + 1;
        } else if (this.activity.progress < 90) {
            this.activity.progress = this.activity.progress + 0.5f;
        }
        this.activity.updateProgressBar();
        this.activity.scheduleProgressTick();
    }
}
