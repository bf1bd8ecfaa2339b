/*
 * Toggles the slide viewer between a fullscreen landscape mode and the normal portrait layout when
 * the expand button is clicked. It reads and flips the fragment's fullscreen flag, asks the modal
 * activity to hide or show its toolbar, and hides or shows the fragment's progress bar, text and
 * bottom bar as a matched pair of branches.
 */
package io.aida.plato.activities.presentations;

import android.content.pm.ActivityInfo;
import android.view.View;

import io.aida.plato.util.ImageUtils;

import org.rics.india.R;

class FullscreenClickListener implements View.OnClickListener {

    final SlidesFragment fragment;
    final SlidesModalActivity activity;

    FullscreenClickListener(SlidesFragment fragment, SlidesModalActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The fragment's fullscreen flag is the only state here; it is flipped last in each branch
        // so the next click takes the other branch.
        if (!fragment.fullscreen) {
            activity.enterFullscreen();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            fragment.progressBar.setVisibility(View.GONE);
            fragment.textContainer.setVisibility(View.GONE);
            fragment.bottomBar.setVisibility(View.GONE);
            fragment.expandButton.setImageBitmap(ImageUtils.tintedBitmap(fragment.getActivity(), R.drawable.collapse, fragment.levelHelper.textOnCardColor()));
            fragment.fullscreen = true;
        } else {
            activity.exitFullscreen();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            fragment.progressBar.setVisibility(View.VISIBLE);
            fragment.textContainer.setVisibility(View.VISIBLE);
            fragment.bottomBar.setVisibility(View.VISIBLE);
            fragment.expandButton.setImageBitmap(ImageUtils.tintedBitmap(fragment.getActivity(), R.drawable.expand, fragment.levelHelper.textOnCardColor()));
            fragment.fullscreen = false;
        }
    }
}
