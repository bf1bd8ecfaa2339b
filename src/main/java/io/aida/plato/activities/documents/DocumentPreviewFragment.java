/*
 * Previews one catalogue document by downloading it to a temp file and opening it in a PDF viewer.
 * onCreate builds a CatalogueLoader. setupViews loads the catalogue into PreviewLoadObserver,
 * which finds the document by item id and calls downloadDocument, and PreviewDownloadCallback then
 * calls openPdf. Unlike DocumentFragment, nothing here records the open, and the screen switches
 * only between the retry and loading overlays that it inherits from LoadingFragment.
 */
package io.aida.plato.activities.documents;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

import io.aida.plato.api.CatalogueLoader;
import io.aida.plato.base.LoadingFragment;
import io.aida.plato.model.Document;
import io.aida.plato.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.rics.india.R;

public class DocumentPreviewFragment extends LoadingFragment {

    public Document document;
    ProgressBar progressBar;
    private CatalogueLoader loader;

    @Override
    protected int getLayoutId() {
        return R.layout.document;
    }

    /**
     * Does nothing when the fragment is not ready. Unlike DocumentFragment, it neither creates
     * directories nor shows a progress overlay before the request.
     */
    final void downloadDocument() throws IOException {
        if (isReady()) {
            LoadBuilder<Builders.Any.B> loader = Ion.with(getActivity());
            loader.load(document.getDocumentUrl());
            ((Builders.Any.B) loader)
                    .progressBar(progressBar)
                    .progress(new PreviewDownloadProgress(this))
                    .write(new File(FileUtils.getTempDir(getActivity(), level),
                            UUID.randomUUID().toString()))
                    .setCallback(new PreviewDownloadCallback(this));
        }
    }

    @Override
    protected void setupViews() {
        loader.load(new PreviewLoadObserver(this, this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // featureId and level are inherited from the superclass, since neither is declared in this
        // class.
        loader = new CatalogueLoader(getActivity(), featureId, level);
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    public void onLoadContent() {
        progressBar = (ProgressBar) getView().findViewById(R.id.progress);
    }

    @Override
    public void onRefreshContent() {
        super.onRefreshContent();
        levelHelper.applyGradientBackground(getView());
    }

    /**
     * Exactly one of the two overlays is visible at a time, and the wheel is started only when the
     * loading overlay is shown.
     */
    @Override
    protected void setRetryVisible(boolean retry) {
        retryOverlay.setVisibility(retry ? View.VISIBLE : View.GONE);
        loadingOverlay.setVisibility(retry ? View.GONE : View.VISIBLE);
        if (!retry) {
            progressWheel.spin();
        }
    }

    /**
     * Same intent as DocumentFragment.openPdf, but the open is not recorded. A missing PDF
     * viewer is reported with a toast.
     */
    void openPdf(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileUtils.getContentUri(getActivity(), file), "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "No application available to open PDF files",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadStart() {

    }
}
