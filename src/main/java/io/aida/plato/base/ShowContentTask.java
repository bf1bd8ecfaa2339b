/*
 * Builds a starter fragment's content once its delay has passed. It inflates the subclass layout
 * into the content frame, runs the hooks in a fixed order, and marks the content as built.
 */
package io.aida.plato.base;

import android.view.LayoutInflater;
import android.view.View;

class ShowContentTask implements Runnable {
    final BaseStarterFragment owner;

    ShowContentTask(BaseStarterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.isReady()) {
            // The layout is inflated with the frame as parent for its layout params but not
            // attached, then added once by addView.
            View view = LayoutInflater.from(owner.getActivity()).inflate(owner.getLayoutId(), owner.contentFrame, false);
            owner.contentFrame.addView(view);
            owner.onLoadContent();
            // Views are bound before onLoadStart, onRefreshContent and setupViews, so those hooks
            // can use fields set in bindViews.
            owner.bindViews();
            owner.onLoadStart();
            owner.onRefreshContent();
            owner.setupViews();
            owner.onLoaded();
            // State 2 makes later refresh calls run onShow instead of loading again.
            owner.pendingState = 2;
        }
    }
}
