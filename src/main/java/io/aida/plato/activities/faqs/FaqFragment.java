/*
 * Shows the sections of a single FAQ tab, passed in as JSON text under faq_tab. onCreate parses
 * that text into an InfoTab. setupViews then builds a SectionAdapter from the tab's sections and
 * shows content at once, without any loader.
 */
package io.aida.plato.activities.faqs;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.model.InfoTab;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.info.SectionAdapter;
import io.aida.plato.util.json.JsonUtils;

import org.rics.india.R;

public class FaqFragment extends BaseStarterFragment {

    private RecyclerView recyclerView;
    private InfoTab faqData;
    private SectionAdapter adapter;

    @Override
    public void onLoadStart() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.faq;
    }

    private void setupList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // recyclerView must already have been set by onLoadContent, or the calls below fail.
        adapter = new SectionAdapter(getActivity(), faqData.getSections(), levelHelper);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(createAdapter(adapter));
    }

    /**
     * Nothing is fetched again on show, since the data comes only from the arguments.
     */
    @Override
    public void onShow() {
    }

    @Override
    public void onLoadContent() {
        recyclerView = getView().findViewById(R.id.list);
    }


    @Override
    public void onRefreshContent() {
        levelHelper.applyGradientBackground(getView());
    }

    @Override
    protected void setupViews() {
        setupList();

        showContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();

        String faqString = extras.getString("faq_tab");
        // The same "faq" tag is used when FaqModalActivity parses this text.
        faqData = new InfoTab(JsonUtils.parseObject(faqString), "faq");

    }
}
