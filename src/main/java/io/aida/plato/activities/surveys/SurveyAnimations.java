package io.aida.plato.activities.surveys;

import android.view.View;

import java.util.List;

/**
 * Entrance animation of a survey page: the container fades in, then the primary views rise into
 * place one after the other, then the secondary views fade in.
 */
public final class SurveyAnimations {

    private static final long DURATION = 300L;
    private static final long STAGGER = 100L;
    private static final float RISE = 40f;

    private SurveyAnimations() {
    }

    public static void animate(View container, List<? extends View> primaryViews, List<? extends View> secondaryViews) {
        container.setAlpha(0f);
        container.animate().alpha(1f).setDuration(DURATION).start();
        long delay = DURATION / 2;
        for (View view : primaryViews) {
            view.setAlpha(0f);
            view.setTranslationY(RISE);
            view.animate().alpha(1f).translationY(0f).setStartDelay(delay).setDuration(DURATION).start();
            delay += STAGGER;
        }
        for (View view : secondaryViews) {
            view.setAlpha(0f);
            view.animate().alpha(1f).setStartDelay(delay).setDuration(DURATION).start();
        }
    }
}
