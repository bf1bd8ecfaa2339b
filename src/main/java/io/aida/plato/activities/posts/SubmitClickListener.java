/*
 * Reads the trimmed title and message from NewPostActivity and sends them through one of three
 * submit paths, according to the attached media.
 */
package io.aida.plato.activities.posts;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final NewPostActivity activity;

    SubmitClickListener(NewPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String title = activity.titleText.getText().toString().trim();
        String text = activity.messageText.getText().toString().trim();

        // An image wins over a video. With both hasImage and hasVideo true, submitImagePost runs.
        // With neither set, a plain post is submitted.
        if (activity.hasImage) {
            activity.submitImagePost(title, text);
        } else if (activity.hasVideo) {
            activity.uploadVideo(title, text);
        } else {
            activity.submitPost(title, text);
        }
    }
}
