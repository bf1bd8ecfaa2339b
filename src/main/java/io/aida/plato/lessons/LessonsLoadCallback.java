/*
 * Picks the lesson with the fragment's itemId2 from the loaded list. If it is absent, the fragment
 * fetches it by key with the loading overlay shown; otherwise it populates the list and then
 * refreshes by key without overlays.
 */
package io.aida.plato.lessons;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.model.ContentList;
import io.aida.plato.base.BaseStarterFragment;

class LessonsLoadCallback extends ResultHandler<ContentList> {
    final LessonFragment fragment;

    LessonsLoadCallback(LessonFragment fragment, BaseStarterFragment starter) {
        super(starter);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, ContentList result) {

        // get and show the lesson
        fragment.lesson = result.findById(fragment.itemId2);

        if (fragment.lesson == null) {
            fragment.setRetryVisible(true);
        } else {
            // Even with the lesson found, setRetryVisible(false) still fetches it by key, without
            // touching the overlays.
            fragment.populateList();
            fragment.setRetryVisible(false);
        }

        fragment.showContent();
    }

}
