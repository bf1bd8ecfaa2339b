/*
 * Hosts a FaqFragment in a modal screen for one FAQ tab, passed as JSON text under faq_tab.
 * onCreate parses the tab for the screen title. It then hands the same text and the level to the
 * fragment through its arguments and places it in fragment_container. onResume refreshes the
 * fragment, and closing finishes with a fade-in and a top-to-bottom exit animation.
 */
package io.aida.plato.activities.faqs;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.model.InfoTab;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.util.json.JsonUtils;

import org.rics.india.R;

public class FaqModalActivity extends ModalActivity {

    private BaseStarterFragment fragment;
    private InfoTab feature;


    @Override
    public void onLoadContent() {

    }

    @Override
    public void onRefreshContent() {

    }

    @Override
    public void onLoadStart() {

    }

    private BaseStarterFragment createFragment() {
        FaqFragment fragment = new FaqFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("level", level);
        // The tab is turned back into text with toString, so FaqFragment can parse it the same way
        // this activity did.
        bundle.putString("faq_tab", feature.toString());
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected String getScreenTitle() {
        return feature.getTitle();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.feature_modal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        String featureString = extras.getString("faq_tab");
        feature = new InfoTab(JsonUtils.parseObject(featureString), "faq");

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // fragment is assigned here, before onResume calls refresh on it.
        fragment = createFragment();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commit();

        hideActionButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragment.refresh();
    }

    @Override
    protected void onActionClicked() {
        enableCloseAction();
    }

    @Override
    protected void closeScreen() {
        // The transition is overridden after finish so that it applies to this closing screen.
        finish();
        overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }

}
