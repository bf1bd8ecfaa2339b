/*
 * Hosts the camera scanner for a QR-code task and holds the state that QrCodeScanCallback reads
 * and updates while scanning.
 */
package io.aida.plato.activities.challenges.qrcode;

import android.Manifest;
import android.os.Bundle;

import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.karumi.dexter.Dexter;

import io.aida.plato.api.ChallengeTaskRepository;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.model.Challenge;
import io.aida.plato.model.ChallengeTaskDetails;
import io.aida.plato.util.json.JsonUtils;

import org.rics.india.R;

public class ChallengeTaskQrCodeFragment extends BaseStarterFragment {

    DecoratedBarcodeView barcodeView;
    BeepManager beepManager;
    /**
     * Holds the last decoded text; QrCodeScanCallback compares against it so the same code held in
     * front of the camera is handled only once.
     */
    String lastCode;

    private String featureId;
    ChallengeTaskDetails challengeTask;
    ChallengeTaskRepository answerRepository;
    private Challenge challenge;
    protected StringResolver translator;

    @Override
    public void onLoadStart() {
        // Decoding starts only from CameraPermissionListener once CAMERA is granted; this method
        // itself does not touch barcodeView.
        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.CAMERA)
                .withListener(new CameraPermissionListener(this)).check();
    }


    @Override
    public void onLoadContent() {
        barcodeView = (DecoratedBarcodeView) getView().findViewById(R.id.barcode_scanner);

    }

    @Override
    public void onRefreshContent() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.challenge_task_qr;
    }

    @Override
    protected void setupViews() {
        startScanner();

        showContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // The argument keys match those written by
        // ChallengeTaskQrCodeModalActivity.createFragment; a missing bundle makes this throw.
        featureId = bundle.getString("feature_id");
        translator = new StringResolver(getActivity(), level);
        challengeTask = new ChallengeTaskDetails(JsonUtils.parseObject(bundle.getString("challenge_task")));
        challenge = new Challenge(JsonUtils.parseObject(bundle.getString("challenge")));
        beepManager = new BeepManager(getActivity());
        // The repository is keyed by feature id and challenge identity, and QrCodeScanCallback
        // uses it to submit the completed task.
        answerRepository = new ChallengeTaskRepository(getActivity(), featureId, challenge.getIdentity(), level);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The scanner is paused before the base class pauses, so the camera is released while the
        // fragment is still in a known state.
        pauseScanner();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeScanner();
    }


    @Override
    public void onShow() {
        // onShow resumes the scanner as well, so coming back to this fragment restarts the camera
        // even without an onResume.
        resumeScanner();
    }

    private void startScanner() {

        resumeScanner();

    }

    private void resumeScanner() {

        // barcodeView is set only in onLoadContent, so lifecycle calls that arrive before that are
        // skipped instead of throwing.
        if (barcodeView != null) {
            barcodeView.resume();
        }

    }

    private void pauseScanner() {

        if (barcodeView != null) {
            barcodeView.pause();
        }

    }

}
