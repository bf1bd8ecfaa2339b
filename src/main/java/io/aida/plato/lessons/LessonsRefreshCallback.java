/*
 * Finishes a lessons refresh. It first notifies the refresh handler when one was given. Then, on
 * success for a ready fragment, it reloads the list if the fetched lessons differ from those
 * shown.
 */
package io.aida.plato.lessons;

import io.aida.plato.api.Callback;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.ContentList;

class LessonsRefreshCallback extends Callback<ContentList> {
    final LessonsFragment fragment;
    final RefreshCompleteHandler refreshListener;

    LessonsRefreshCallback(LessonsFragment fragment, RefreshCompleteHandler refreshListener) {
        this.fragment = fragment;
        this.refreshListener = refreshListener;
    }

    @Override
    public void onResult(boolean success, ContentList result) {
        if(refreshListener != null){
            refreshListener.onComplete();
        }

        if(success){
            // the fragment may have been destroyed before data was loaded. check it
            if(fragment.isReady()){
                // A changed result triggers populateList, which loads everything again instead of
                // using this result.
                if(!fragment.lessons.equals(result)){
                    // we need to repopulate the list
                    fragment.populateList();
                }
            }
        }
    }
}
