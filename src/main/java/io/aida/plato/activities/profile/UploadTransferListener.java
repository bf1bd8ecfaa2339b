/*
 * Tracks one upload transfer for a profile document. On completion it marks the key as uploaded,
 * stores the object's https URL in the shared JsonBuilder and calls uploadDocuments again with the
 * same cache and callback. On error it reports failure to the callback and shows a toast.
 */
package io.aida.plato.activities.profile;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;

import io.aida.plato.api.Callback;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonBuilder;

class UploadTransferListener implements TransferListener {

    final ProfileEditFragment fragment;
    final String key;
    final JsonBuilder cache;
    final String bucket;
    final String path;
    final Callback callback;

    UploadTransferListener(ProfileEditFragment fragment, String key, JsonBuilder cache,
                           String bucket, String path, Callback callback) {
        this.fragment = fragment;
        this.key = key;
        this.cache = cache;
        this.bucket = bucket;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void onStateChanged(int id, TransferState state) {
        // Only COMPLETED is acted on; every other state, such as in progress or paused, is
        // ignored.
        if (TransferState.COMPLETED == state) {
            fragment.uploadedFlags.put(key, true);
            cache.put(key, "https://" + bucket + "/" + path);
            fragment.uploadDocuments(cache, callback);
        }
    }

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

    }

    @Override
    public void onError(int id, Exception ex) {
        callback.onResult(false, null);
        Toaster.show(fragment.getActivity(), "Failed to upload file");
    }
}
