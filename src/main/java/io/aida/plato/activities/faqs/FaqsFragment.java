/*
 * Lists the FAQ tabs of one feature. onCreate builds a FaqsLoader from the feature_id argument,
 * and setupViews runs a full load that FaqListCallback handles. onShow and onRefreshComplete fetch
 * again through FaqReloadCallback. That callback calls loadFaqs only when the fetch succeeds and
 * the data differs from faqData.
 */
package io.aida.plato.activities.faqs;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.api.FaqsLoader;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.Faq;
import io.aida.plato.base.BaseStarterFragment;

import org.rics.india.R;

public class FaqsFragment extends BaseStarterFragment {

    RecyclerView recyclerView;
    Faq faqData;

    FaqAdapter adapter;
    private FaqsLoader dataSource;

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler refreshCompleteHandler) {
        onShow();
    }

    /**
     * FaqReloadCallback calls this after replacing faqData, so a changed fetch rebuilds the list.
     */
    final void loadFaqs() {
        dataSource.loadAll(new FaqListCallback(this, this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.faqs;
    }

    @Override
    protected void setupViews() {
        loadFaqs();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        // Arguments must carry feature_id, and the loader made here is used by both loadFaqs and
        // onShow.
        String featureId = extras.getString("feature_id");
        dataSource = new FaqsLoader(getActivity(), featureId, level);
    }

    @Override
    public void onShow() {
        dataSource.fetch(new FaqReloadCallback(this));
    }

    @Override
    public void onLoadContent() {
        recyclerView = getView().findViewById(R.id.list);
    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyGradientBackground(getView());
    }

}
