/*
 * Handles a lesson fetched by key. On success it parses the JSON and repopulates the fragment only
 * when the lesson differs from the current one; on failure it shows an error toast. hideOnEmpty,
 * passed in as reloadRemote, decides whether the loading overlay is hidden and, on failure,
 * whether the retry overlay is shown.
 */
package io.aida.plato.lessons;

import android.view.View;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Lesson;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonUtils;

class LessonLoadCallback extends Callback<String> {
    final LessonFragment fragment;
    final boolean hideOnEmpty;

    LessonLoadCallback(LessonFragment fragment, boolean hideOnEmpty) {
        this.fragment = fragment;
        this.hideOnEmpty = hideOnEmpty;
    }

    @Override
    public void onResult(boolean success, String result) {

        // isReady guards against a fragment whose view is gone; a successful result for such a
        // fragment falls to the else branch, which then does nothing.
        if (success && fragment.isReady()) {

            Lesson lesson = new Lesson(JsonUtils.parseObject(result));

            if (!lesson.equals(fragment.lesson)) {
                fragment.lesson = lesson;
                fragment.populateList();
            }

            if (hideOnEmpty) {
                fragment.loadingOverlay.setVisibility(View.GONE);
            }
        } else {
            if (fragment.isReady()) {
                Toaster.show(fragment.getActivity(), fragment.stringResolver.getString("lesson.message.error"));

                if (hideOnEmpty) {
                    fragment.loadingOverlay.setVisibility(View.GONE);
                    fragment.retryOverlay.setVisibility(View.VISIBLE);
                }

            }
        }


    }
}
