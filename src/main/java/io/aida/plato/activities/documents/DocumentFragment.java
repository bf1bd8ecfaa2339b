/*
 * Fetches one document and hands it to an external PDF viewer. onCreate reads item_id and
 * feature_id and builds the URL loader and the string resolver. setupViews calls loadDocument,
 * which shows the loading overlay and asks DocumentUrlLoader for the document JSON.
 * DocumentLoadObserver then builds the Document and calls downloadDocument, which writes the file
 * to a new temp path. DocumentDownloadCallback then calls openPdf, which records the open and
 * starts the viewer. Each of showLoading, showRetry and downloadDocument shows one of the loading,
 * retry and progress overlays and hides the other two, and the retry button restarts the whole
 * chain.
 */
package io.aida.plato.activities.documents;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.pnikosis.materialishprogress.ProgressWheel;

import io.aida.plato.api.DocumentUrlLoader;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.model.Document;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.FileUtils;
import io.aida.plato.util.Toaster;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import org.rics.india.R;

public class DocumentFragment extends BaseStarterFragment {

    /**
     * Resolves message keys for the toasts under the current level; it is built in onCreate.
     */
    protected StringResolver strings;
    public Document document;
    protected View loadingOverlay;
    protected View retryOverlay;
    protected View progressOverlay;
    protected Button retryButton;
    String itemId;
    String featureId;
    ProgressBar progressBar;
    private View retryContainer;
    private TextView retryText;
    private TextView progressText;
    private View progressContainer;
    private View loadingContainer;
    private TextView loadingText;
    private DocumentUrlLoader documentLoader;
    private ProgressWheel progressWheel;

    @Override
    protected int getLayoutId() {
        return R.layout.document;
    }

    private void prepareDocumentRecord() {
        // Silent for a guest, unlike the grid's download button, which asks a guest to log in.
        AccessChecker.runIfSignedIn(getActivity(), level, new DocumentsFeatureTask(this));
    }

    /**
     * Needs document to be set first, which DocumentLoadObserver does. Returns without effect when
     * the fragment is not ready.
     */
    final void downloadDocument() throws IOException {

        if (!isReady()) {
            return;
        }

        // Makes sure the directories exist before the temp file is written. An IOException here
        // goes to the caller, which shows the retry overlay.
        FileUtils.ensureDirectories(getActivity(), level);

        progressOverlay.setVisibility(View.VISIBLE);
        retryOverlay.setVisibility(View.GONE);
        loadingOverlay.setVisibility(View.GONE);

        // The request is set up on the same object that Ion.with returned, cast below to the
        // request builder type to attach the progress bar, the target file and the callback.
        LoadBuilder<Builders.Any.B> loader = Ion.with(getActivity());
        loader.load(document.getDocumentUrl());

        ((Builders.Any.B) loader)
                .progressBar(progressBar)
                .progress(new DocumentDownloadProgress(this))
                .write(new File(FileUtils.getTempDir(getActivity(), level), UUID.randomUUID().toString()))
                .setCallback(new DocumentDownloadCallback(this));
    }

    private void showLoading() {
        if (!isReady()) {
            return;
        }

        progressOverlay.setVisibility(View.GONE);
        retryOverlay.setVisibility(View.GONE);
        loadingOverlay.setVisibility(View.VISIBLE);
        // The wheel spins while the URL request is in flight; the progress overlay replaces it
        // once the download starts.
        progressWheel.spin();
    }

    final void showRetry() {

        if (!isReady()) {
            return;
        }
        // The error toast appears on every failure, including each retry that fails again.
        Toaster.showError(getActivity(), strings.getString("document.message.loading_failed"));

        progressOverlay.setVisibility(View.GONE);
        loadingOverlay.setVisibility(View.GONE);
        retryOverlay.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setupViews() {
        loadDocument();
        // Runs right after the request is started, so the content, with the loading overlay, is
        // visible while the URL loads.
        showContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        itemId = bundle.getString("item_id");
        featureId = bundle.getString("feature_id");

        documentLoader = new DocumentUrlLoader(getActivity(), level);
        strings = new StringResolver(getActivity(), level);
    }

    protected void loadDocument() {
        showLoading();
        documentLoader.fetchDocumentUrl(itemId, new DocumentLoadObserver(this));
    }

    @Override
    public void onLoadStart() {
        // Each retry tap reruns loadDocument from the start and fetches the URL again.
        retryButton.setOnClickListener(new DocumentRetryClickListener(this));
    }

    @Override
    public void onLoadContent() {
        progressBar = (ProgressBar) getView().findViewById(R.id.progress);
        loadingOverlay = getView().findViewById(R.id.loading_overlay);
        loadingContainer = getView().findViewById(R.id.loading_container);
        loadingText = (TextView) getView().findViewById(R.id.loading_text);
        retryOverlay = getView().findViewById(R.id.retry_overlay);
        retryContainer = getView().findViewById(R.id.retry_container);
        retryText = (TextView) getView().findViewById(R.id.retry_text);
        retryButton = (Button) getView().findViewById(R.id.retry);
        progressOverlay = getView().findViewById(R.id.progress_overlay);
        progressContainer = getView().findViewById(R.id.preogress_container);
        progressText = (TextView) getView().findViewById(R.id.progress_text);
        progressWheel = (ProgressWheel) getView().findViewById(R.id.progress_wheel);
    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyGradientBackground(getView());
        levelHelper.applyPrimaryButtons(Arrays.asList(retryButton));
        levelHelper.applyCardAndTexts(retryContainer, Arrays.asList(retryText), new ArrayList<>());
        levelHelper.applyCardAndTexts(progressContainer, Arrays.asList(progressText), new ArrayList<>());
        levelHelper.applyCardAndTexts(loadingContainer, Arrays.asList(loadingText), new ArrayList<>());

        // The wheel takes the level's secondary color, while the cards and texts get the level
        // styling above.
        progressWheel.setBarColor(levelHelper.secondaryColor());
    }

    /**
     * The open is recorded before the viewer starts, so it is recorded even when no viewer is
     * installed and the catch runs.
     */
    void openPdf(File file) {
        try {
            prepareDocumentRecord();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // A content URI together with the read-permission flag lets the viewer app read a file
            // that sits in this app's storage.
            intent.setDataAndType(FileUtils.getContentUri(getActivity(), file), "application/pdf");
            // NO_HISTORY keeps the viewer off the back stack once the user leaves it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toaster.showError(getActivity(), strings.getString("document.message.install_pdf_viewer"));
        }
    }
}
