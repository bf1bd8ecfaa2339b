package io.aida.plato.activities.workforce;

import com.github.gcacace.signaturepad.views.SignaturePad;

/**
 * Only a() has an effect, and it enables saving; b() and c() do nothing.
 */
class SignatureListener implements SignaturePad.OnSignedListener {
    final SignatureFragment fragment;

    SignatureListener(SignatureFragment signatureFragment) {
        this.fragment = signatureFragment;
    }

    @Override
    public void a() {
        this.fragment.enableSaveButton();
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }
}
