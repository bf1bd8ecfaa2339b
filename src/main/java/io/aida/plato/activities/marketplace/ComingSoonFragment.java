/*
 * Shows a static "coming soon" screen themed for the current level. setupViews shows the content
 * at once, and onRefreshContent paints the gradient background and colours the label using
 * findViewCached, which keeps findViewById results in a map keyed by id that onDestroyView clears.
 * A completed pull-to-refresh only calls onShow, which does nothing here.
 */
package io.aida.plato.activities.marketplace;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.components.refresh.RefreshCompleteHandler;

import java.util.HashMap;

import app.ids2.ViewIds;
import kotlin.jvm.internal.Intrinsics;
import org.rics.india.R;

public final class ComingSoonFragment extends BaseStarterFragment {
    private HashMap _$_findViewCache;

    @Override
    public void onRefreshComplete(RefreshCompleteHandler refreshCompleteHandler){
        Intrinsics.checkParameterIsNotNull(refreshCompleteHandler, "refreshCompleteHandler");
        onShow();
    }

    @Override
    public void onRefreshContent() {
        this.levelHelper.applyGradientBackground(this.getView());
        // The label comes from the view cache; if the fragment has no view yet, the lookup returns
        // null and the check below throws a NullPointerException.
        TextView comingSoonLabel = (TextView)this.findViewCached(ViewIds.coming_soon_label);
        if(comingSoonLabel == null){
            Intrinsics.throwNpe();
        }

        comingSoonLabel.setTextColor(this.levelHelper.textOnBackgroundColor());
    }

    @Override
    public void onLoadStart(){
    }

    @Override

    public void onLoadContent() {

    }


    @Override
    public void bindViews(){
    }

    @Override
    protected void setupViews(){
        this.showContent();
    }

    @Override
    protected int getLayoutId(){
        return R.layout.coming_soon;
    }

    @Override
    public void onShow(){
    }

    /**
     * Creates the map on first use, then returns the cached view for this id. On a miss it runs
     * findViewById on the root view and stores the result. A stored null still counts as a miss,
     * so it is looked up again on the next call. With no root view it returns null and stores
     * nothing.
     */
    public View findViewCached(int id) {
        if(this._$_findViewCache == null){
            this._$_findViewCache = new HashMap();
        }

        View cachedView = (View)this._$_findViewCache.get(Integer.valueOf(id));
        if(cachedView == null){
            View rootView = this.getView();
            if(rootView == null){
                return null;
            }

            cachedView = rootView.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id),cachedView);
        }

        return cachedView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed view tree, so the map is emptied and
        // findViewCached cannot hand them out once a new view exists.
        this._$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache(){
        if(this._$_findViewCache != null){
            this._$_findViewCache.clear();
        }

    }

}
