/*
 * Click handler that wipes the fragment's signature pad and then disables its save button, so save
 * stays off until a new signature is drawn.
 */
package io.aida.plato.activities.workforce;

import android.view.View;

class ClearSignatureListener implements View.OnClickListener {
    final SignatureFragment fragment;

    ClearSignatureListener(SignatureFragment signatureFragment) {
        this.fragment = signatureFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.signaturePad.clear();
        this.fragment.disableSaveButton();
    }
}
