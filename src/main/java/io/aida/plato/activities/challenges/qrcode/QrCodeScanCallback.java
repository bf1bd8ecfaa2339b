/*
 * Handles each code decoded by the scanner, skipping repeats of the last code. A code equal to the
 * task's expected text is submitted as a completed answer and the host activity finishes. Any
 * other code shows a "Not the correct code" toast.
 */
package io.aida.plato.activities.challenges.qrcode;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import io.aida.plato.model.ChallengeSubmission;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonBuilder;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

class QrCodeScanCallback implements BarcodeCallback {

    final CameraPermissionListener listener;

    QrCodeScanCallback(CameraPermissionListener listener) {
        this.listener = listener;
    }

    @Override
    public void barcodeResult(BarcodeResult result) {

        // ignore repeated scans of the same code
        if (result.getText() != null && !result.getText().equals(listener.fragment.lastCode)) {

            // The code is stored before it is checked, so a wrong code shows the toast once and
            // stays silent until a different code is scanned.
            listener.fragment.lastCode = result.getText();

            listener.fragment.beepManager.playBeepSoundAndVibrate();

            // The comparison is exact and case-sensitive against the task's configured QR code
            // text.
            if(listener.fragment.challengeTask.getQrCodeText().equals(listener.fragment.lastCode)) {
                JsonBuilder builder = new JsonBuilder();

                builder.put("challenge_task_id", listener.fragment.challengeTask.getId());
                builder.put("is_complete", true);
                // The timestamp is in whole seconds: for example, 12345678 ms becomes 12345 s,
                // because integer division drops the remainder.
                builder.put("timestamp", (new Date().getTime())/1000);
                JSONObject object = builder.build();

                ChallengeSubmission submission = new ChallengeSubmission(object);

                listener.fragment.answerRepository.submitAnswer(submission);

                // Finishing the host activity also pauses the scanner through the fragment's
                // onPause, so no further results are handled.
                listener.fragment.getActivity().finish();
            } else {
                Toaster.show(listener.fragment.getActivity(), "Not the correct code");
            }
        }
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {

    }
}
