/*
 * Tab page that lists the content sections of one info tab in a vertical RecyclerView. onCreate
 * parses the tab JSON and its owning title from the arguments. onLoadContent finds the list,
 * onRefreshContent applies the gradient background, and setupViews attaches a SectionAdapter
 * before showing content.
 */
package io.aida.plato.info;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.InfoTab;
import io.aida.plato.util.json.JsonUtils;

import org.rics.india.R;

public class InfoTabFragment extends BaseStarterFragment {

    private InfoTab infoData;
    private RecyclerView sectionList;

    @Override
    public void onLoadContent() {
        sectionList = (RecyclerView)getView().findViewById(R.id.sections);
    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyGradientBackground(sectionList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tab_fragment;
    }

    @Override
    protected void setupViews() {
        loadSections();
        showContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String data = getArguments().getString("tab");
        String title = getArguments().getString("tab_belongs_to");
        infoData = new InfoTab(JsonUtils.parseObject(data), title);
    }

    /**
     * Needs sectionList from onLoadContent to be set already; the adapter receives levelHelper as
     * the theme for every card.
     */
    protected void loadSections() {
        sectionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        sectionList.setAdapter(new SectionAdapter(getActivity(), infoData.getSections(), levelHelper));
    }

    @Override
    public void onLoadStart() {

    }
}
