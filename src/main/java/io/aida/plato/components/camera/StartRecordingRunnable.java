package io.aida.plato.components.camera;

import io.aida.plato.util.ImageUtils;

import org.rics.india.R;

class StartRecordingRunnable implements Runnable {
    final RecordingSessionCallback sessionCallback;

    //With session ready, this toggles the necessary UI elements and states,
    //Keeps the screen on,
    //Starts the Recording process, starts the video length timer
    StartRecordingRunnable(RecordingSessionCallback sessionCallback){
        this.sessionCallback = sessionCallback;
    }

    @Override
    public void run() {
        //Since we're in recording, change button
        sessionCallback.fragment.recordButton.setImageBitmap(ImageUtils.decodeResource(sessionCallback.fragment.getActivity().getResources(), R.drawable.stop));
        // Runs on the UI thread because it changes views. isRecording becomes true only once the
        // recording session is configured.
        sessionCallback.fragment.isRecording = true;
        sessionCallback.fragment.recordingTimer.start();

        // Matches the countdown format: 30 shows "30:00". A length of 0 shows "0:00" and the
        // countdown finishes at once.
        sessionCallback.fragment.timerText.setText(String.valueOf(sessionCallback.fragment.maxVideoLength) + ":00");

        //Keep screen on
        Camera2VideoFragment.keepScreenOn(sessionCallback.fragment.getActivity());
        //Counts down to the max length, then stops recording and shows the result
        sessionCallback.fragment.countdownTimer = new RecordingCountdownTimer(this, sessionCallback.fragment.maxVideoLength * 1000, 1000).start();
    }
}
