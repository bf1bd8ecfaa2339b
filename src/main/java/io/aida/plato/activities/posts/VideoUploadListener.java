/*
 * Watches an S3 transfer of the chosen video for NewPostActivity and turns its completion into a
 * timeline post. Progress updates drive the activity's videoProgress bar. At COMPLETED, a
 * thumbnail frame is taken from the local video at activity.videoPath and saved to a new image
 * file. That file, the identity key, the file name and an https URL built from bucketHost and
 * objectKey then go to postManager.createPost, whose outcome VideoPostCallback handles.
 */
package io.aida.plato.activities.posts;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;

import java.io.File;

import io.aida.plato.util.FileUtils;
import io.aida.plato.util.Toaster;

class VideoUploadListener implements TransferListener {
    final NewPostActivity activity;
    final String identityKey;
    final String fileName;
    final String bucketHost;
    final String objectKey;

    VideoUploadListener(NewPostActivity activity, String identityKey, String fileName, String bucketHost, String objectKey) {
        this.activity = activity;
        this.identityKey = identityKey;
        this.fileName = fileName;
        this.bucketHost = bucketHost;
        this.objectKey = objectKey;
    }

    @Override
    public void onStateChanged(int id, TransferState state) {
        // Any state other than COMPLETED is ignored.
        if (TransferState.COMPLETED == state) {
            File file;
            try {
                // Thumbnail from the frame at 2000 microseconds into the video
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                Bitmap bitmap;
                try {
                    media.setDataSource(activity.videoPath);
                    bitmap = media.getFrameAtTime(2000);
                } finally {
                    // Released in finally, so the retriever is freed even when setDataSource or
                    // getFrameAtTime throws.
                    media.release();
                }

                file = FileUtils.createImageFile(activity, activity.level);

                FileUtils.saveBitmap(bitmap, file);
            } catch (Exception error) {
                // A failure while extracting or saving the thumbnail ends here. The error is
                // shown, the post button can be pressed again and the progress bar is hidden, and
                // no post is created.
                Toaster.showError(activity, activity.featureHelper.getString("post.message.error"));
                activity.postButton.setEnabled(true);
                activity.videoProgress.setVisibility(View.GONE);
                return;
            }

            // The overlay goes up only once the thumbnail is ready and createPost starts.
            // VideoPostCallback hides it again on failure.
            activity.overlay.setVisibility(View.VISIBLE);

            // Joins the https scheme, bucketHost and objectKey with slashes.
            String imageUrl = "https://" + bucketHost + "/" + objectKey;

            activity.postManager.createPost(identityKey, fileName, file, imageUrl, activity.categoryId, false, null, new VideoPostCallback(this));
        }
    }

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        // Casting to float first avoids integer division: 512 of 2048 bytes gives 0.25 * 100 = 25.
        // With both counts at 0 the division gives NaN, which casts to 0.
        activity.videoProgress.setProgress((int) ((float) bytesCurrent / bytesTotal * 100));
    }

    @Override
    public void onError(int id, Exception ex) {
        // Shows a fixed, non-localized message and re-enables the post button so it can be pressed
        // again.
        Toaster.showError(activity, "Failed to upload video");
        activity.postButton.setEnabled(true);
    }
}
