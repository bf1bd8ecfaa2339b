/*
 * Finds the first SwipeRefreshLayout in the fragment's view, colors its spinner with the styler's
 * text-on-background color, and routes each pull to the fragment. The spinner keeps turning until
 * the fragment calls onComplete on the handler it was given.
 */
package io.aida.plato.components.refresh;

import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.ThemeStyler;

/**
 * Hooks a fragment's pull-to-refresh up: a pull calls the fragment's onRefreshComplete with a
 * handler that stops the spinner. A view without a SwipeRefreshLayout is left as it is.
 */
public class RefreshHelper {

    /**
     * Reads the fragment's view, so call this once that view exists; a null view matches no type
     * check, so nothing is found and the method returns.
     */
    public void attach(final BaseStarterFragment fragment, ThemeStyler styler) {
        final SwipeRefreshLayout swipe = findSwipe(fragment.getView());
        if (swipe == null) {
            return;
        }
        swipe.setColorSchemeColors(styler.textOnBackgroundColor());
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fragment.onRefreshComplete(new RefreshCompleteHandler() {
                    @Override
                    public void onComplete() {
                        swipe.setRefreshing(false);
                    }
                });
            }
        });
    }

    /**
     * Depth-first pre-order search: the view itself, then each child's subtree in order. The first
     * match wins, so a layout inside the second child is found only if the first child holds none.
     */
    private static SwipeRefreshLayout findSwipe(View view) {
        if (view instanceof SwipeRefreshLayout) {
            return (SwipeRefreshLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SwipeRefreshLayout found = findSwipe(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
