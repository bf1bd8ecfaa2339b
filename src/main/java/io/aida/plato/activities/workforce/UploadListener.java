/*
 * Follows an S3 transfer for WorkforceJobFragment. When the transfer completes, it hides the
 * upload overlay, stores an https URL built from the bucket and key in the fragment's locationView
 * form field, and refreshes the form adapter. On error it hides the overlay and shows a failure
 * toast. Progress updates are ignored.
 */
package io.aida.plato.activities.workforce;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;

import io.aida.plato.util.Toaster;
import io.aida.plato.fields.FormItem;

import kotlin.jvm.internal.Intrinsics;

import app.ids2.ViewIds;

public final class UploadListener implements TransferListener {

    UploadListener(WorkforceJobFragment workforceJobFragment, String str, String str2) {
        this.fragment = workforceJobFragment;
        this.bucket = str;
        this.key = str2;
    }

    @Override
    public void onStateChanged(int id, TransferState state) {
        Intrinsics.checkParameterIsNotNull(state, "state");
        // Only COMPLETED is acted on. Every other state leaves the overlay showing.
        if (TransferState.COMPLETED == state) {
            RelativeLayout overlay = (RelativeLayout) fragment.findCachedView(ViewIds.overlay);
            if (overlay == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            overlay.setVisibility(View.GONE);
            FormItem fieldView = fragment.locationView;
            // locationView and the adapter must be set before the upload ends. Otherwise a
            // NullPointerException is thrown after the overlay has already been hidden.
            if (fieldView == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            fieldView.setValue("https://" + this.bucket + '/' + this.key);
            RecyclerView.Adapter adapter = fragment.adapter;
            if (adapter == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
    }

    @Override
    public void onError(int id, Exception ex) {
        Intrinsics.checkParameterIsNotNull(ex, "ex");
        // On failure the overlay is hidden before the toast so the form can be used again. A
        // missing overlay view throws a NullPointerException and no toast is shown.
        RelativeLayout overlay2 = (RelativeLayout) this.fragment.findCachedView(ViewIds.overlay);
        if (overlay2 != null) {
            overlay2.setVisibility(View.GONE);
            Toaster.show(this.fragment.getActivity(), "Failed to upload file");
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    final WorkforceJobFragment fragment;
    final String bucket;
    final String key;
}
