/*
 * Shows one configured link in a WebView, with a progress bar tinted in the secondary colour. The
 * link list comes from a WebViewRepository built from the feature_id argument and level.
 * setupViews runs loadAll through DataLoadCallback, while onShow and refresh run fetch through
 * DataObserver, which reloads only on change. webView and progressBar stay null until
 * onLoadContent runs, and the callbacks dereference both.
 */
package io.aida.plato.web;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.webkit.WebView;

import io.aida.plato.api.WebViewRepository;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.LinkList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.rics.india.R;

public class WebBrowserFragment extends BaseStarterFragment {

    /**
     * Last link list received: DataObserver compares against it, and DataLoadCallback replaces it.
     */
    LinkList item;
    private WebViewRepository feed;
    WebView webView;
    MaterialProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments holding "feature_id"; otherwise
        // getArguments() returns null here.
        String featureId = this.getArguments().getString("feature_id");
        feed = new WebViewRepository(this.getActivity(), featureId, level);
    }

    @Override
    public void onShow() {
        feed.fetch(new DataObserver(this));
    }

    final void reloadContent() {
        feed.loadAll(new DataLoadCallback(this, this));
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadContent() {
        webView = getView().findViewById(R.id.web_browser);
        // JavaScript and DOM storage are enabled so that pages using scripts or web storage can
        // run in the view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        progressBar = getView().findViewById(R.id.progress);
    }

    @Override
    public void onRefreshContent() {
        // All four states map to the same secondary colour, so the first-match order of
        // ColorStateList does not change the tint.
        int[][] states = new int[][]{
                new int[]{ android.R.attr.state_enabled}, // enabled
                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_pressed}  // pressed
        };

        int[] colors = new int[]{
                levelHelper.secondaryColor(),
                levelHelper.secondaryColor(),
                levelHelper.secondaryColor(),
                levelHelper.secondaryColor()
        };
        ColorStateList myList = new ColorStateList(states, colors);
        progressBar.setProgressTintList(myList);
        // Starts the bar at 30, so progress shows until BrowserWebViewClient sets it to 100 when
        // the page finishes.
        progressBar.setProgress(30);
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler refreshCompleteHandler) {
        // A refresh re-runs the fetch, and DataObserver reloads only if the list has changed.
        onShow();
    }

    @Override
    protected void setupViews() {
        reloadContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_view;
    }
}
