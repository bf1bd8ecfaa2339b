package io.aida.plato.components.camera;

import android.os.CountDownTimer;

class RecordingCountdownTimer extends CountDownTimer {
    final StartRecordingRunnable runnable;

    //Count down timer triggers when the video reaches max length
    //On tick, we update the UI with remaining time
    RecordingCountdownTimer(StartRecordingRunnable runnable, long millisInFuture, long countDownInterval){
        super(millisInFuture, countDownInterval);
        this.runnable = runnable;
    }

    @Override
    public void onFinish() {
        //Reset the timer text
        runnable.sessionCallback.fragment.timerText.setText("00:00");
        // Hitting the limit ends the recording, then switches to the result view.
        runnable.sessionCallback.fragment.stopRecording();
        runnable.sessionCallback.fragment.showVideoResult();
    }

    @Override
    public void onTick(long l) {
        // Shows whole seconds left as "N:00", so 45500 ms reads "45:00". The ":00" part is fixed
        // text, not seconds.
        int maxRecordTime = (int) (l / 1000);
        runnable.sessionCallback.fragment.timerText.setText(String.valueOf(maxRecordTime) + ":00");
    }
}
