/*
 * Screen for drawing a signature and saving it as an image. onLoadContent finds the pad and
 * buttons, onRefreshContent themes them, and onLoadStart attaches ClearSignatureListener,
 * SaveSignatureListener and SignatureListener. The save button is disabled at setup, enabled when
 * the pad reports a signature, and disabled again on clear. The listeners use the package-private
 * fields directly, so those views must be found before any listener runs.
 */
package io.aida.plato.activities.workforce;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.github.gcacace.signaturepad.views.SignaturePad;

import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.StringResolver;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

import org.rics.india.R;

public class SignatureFragment extends BaseStarterFragment {
    private View container;
    private String featureId;
    Button clearButton;
    SignaturePad signaturePad;
    Button saveButton;
    StringResolver stringResolver;

    /**
     * A disabled save button is also dimmed to half opacity, and enableSaveButton restores full
     * opacity.
     */
    final void disableSaveButton() {
        this.saveButton.setEnabled(false);
        this.saveButton.setAlpha(0.5f);
    }

    final void enableSaveButton() {
        this.saveButton.setEnabled(true);
        this.saveButton.setAlpha(1.0f);
    }

    private void disableSaveOnStart() {
        disableSaveButton();
    }

    @Override
    protected void setupViews() {
        // Disables save before the content shows, so nothing can be saved before the first stroke.
        // This needs saveButton to be assigned already.
        disableSaveOnStart();
        showContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present, or the next line throws a NullPointerException.
        Bundle args = getArguments();
        args.getString("item");
        this.featureId = args.getString("feature_id");
        // SaveSignatureListener reads this resolver for its failure message.
        this.stringResolver = new StringResolver(getActivity(), this.level);
        OrganisationRepository organisationsService = new OrganisationRepository(getActivity(), this.level);
        organisationsService.getCachedOrganisation();
    }

    /**
     * Creates a file with a random UUID name ending in .png inside the given directory, making
     * missing parent directories first. An IOException from createNewFile reaches
     * SaveSignatureListener, which shows a toast.
     */
    File createSignatureFile(File signatureDirectory) throws IOException {
        File file = new File(signatureDirectory, UUID.randomUUID().toString() + ".png");
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    @Override
    public void onLoadContent() {
        this.container = getView().findViewById(R.id.container);
        this.signaturePad = (SignaturePad) getView().findViewById(R.id.signature_pad);
        this.saveButton = (Button) getView().findViewById(R.id.save);
        this.clearButton = (Button) getView().findViewById(R.id.clear);
    }

    @Override
    public void onRefreshContent() {
        // The background uses the level's primary background colour, and both buttons get primary
        // button styling.
        getView().setBackgroundColor(this.levelHelper.primaryBackgroundColor());
        this.levelHelper.applyPrimaryButtons(Arrays.asList(new Button[]{this.clearButton, this.saveButton}));
    }

    @Override
    public void onLoadStart() {
        this.clearButton.setOnClickListener(new ClearSignatureListener(this));
        this.saveButton.setOnClickListener(new SaveSignatureListener(this));
        this.signaturePad.setOnSignedListener(new SignatureListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.signature;
    }

    @Override
    public void onShow() {
    }
}
