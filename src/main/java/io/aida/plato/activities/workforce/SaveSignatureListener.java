/*
 * Click handler that writes the signature pad's bitmap to a new .png-named file in the level's
 * image directory. It returns that file's absolute path to the calling activity as the data extra
 * with RESULT_OK, then finishes the activity. If creating or writing the file throws an
 * IOException, the activity stays open and a failure toast is shown.
 */
package io.aida.plato.activities.workforce;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import io.aida.plato.util.FileUtils;
import io.aida.plato.util.Toaster;

import java.io.File;
import java.io.IOException;

class SaveSignatureListener implements View.OnClickListener {
    final SignatureFragment fragment;

    SaveSignatureListener(SignatureFragment signatureFragment) {
        this.fragment = signatureFragment;
    }

    @Override
    public void onClick(View view) {
        try {
            File file = this.fragment.createSignatureFile(FileUtils.getImageDirectory(this.fragment.getActivity(), this.fragment.level));
            FileUtils.saveBitmap(this.fragment.signaturePad.getSignatureBitmap(), file);
            Bundle extras = new Bundle();
            extras.putString("data", file.getAbsolutePath());
            Intent resultData = new Intent();
            resultData.putExtras(extras);
            // The result is set before finish so that the caller receives the path.
            this.fragment.getActivity().setResult(Activity.RESULT_OK, resultData);
            this.fragment.getActivity().finish();
        } catch (IOException ioe) {
            Toaster.show(this.fragment.getActivity(), this.fragment.stringResolver.getString("global.message.image_setting_failure"));
        }
    }
}
