package io.aida.plato.activities.workforce;

import com.github.gcacace.signaturepad.views.SignaturePad;

/**
 * Only onSigned() has an effect, and it enables saving; onStartSigning() and onClear() do nothing.
 */
class SignatureListener implements SignaturePad.OnSignedListener {
    final SignatureFragment fragment;

    SignatureListener(SignatureFragment signatureFragment) {
        this.fragment = signatureFragment;
    }

    @Override
    public void onSigned() {
        this.fragment.enableSaveButton();
    }

    @Override
    public void onStartSigning() {
    }

    @Override
    public void onClear() {
    }
}
