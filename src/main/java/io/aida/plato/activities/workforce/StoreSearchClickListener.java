/*
 * Starts a store lookup from the form fragment. It disables and dims the search button to block
 * repeat taps. It then sends the typed store code to the fragment's job repository with a
 * StoreLookupCallback that holds this listener.
 */
package io.aida.plato.activities.workforce;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.ids2.ViewIds;
import io.aida.plato.api.JobRepository;
import kotlin.jvm.internal.Intrinsics;

final class StoreSearchClickListener implements View.OnClickListener {
    final WorkforceJobFragment fragment;

    StoreSearchClickListener(WorkforceJobFragment workforceJobFragment) {
        this.fragment = workforceJobFragment;
    }

    @Override
    public final void onClick(View view) {
        Button button = (Button) this.fragment.findCachedView(ViewIds.workforce_store_search);
        if (button == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // This listener never re-enables the button; that is left to other code.
        button.setEnabled(false);
        Button button2 = (Button) this.fragment.findCachedView(ViewIds.workforce_store_search);
        if (button2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        button2.setAlpha(0.5f);
        // jobSubmitter must be set before a click. A null throws after the button has already been
        // disabled and dimmed.
        JobRepository jobRepository = this.fragment.jobSubmitter;
        if (jobRepository != null) {
            EditText editText = (EditText) this.fragment.findCachedView(ViewIds.workforce_store_code);
            if (editText == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // The code is sent exactly as typed, without trimming, so an empty field sends an
            // empty string.
            jobRepository.fetchStore(editText.getText().toString(), new StoreLookupCallback(this));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
