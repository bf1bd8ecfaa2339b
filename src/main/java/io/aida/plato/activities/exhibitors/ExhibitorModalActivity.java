/*
 * Modal screen that hosts a single ExhibitorFragment. onCreate reads the exhibitor JSON and
 * feature id from the intent extras; getScreenTitle needs the parsed exhibitor for its name.
 * onCreate then puts a new fragment with level, exhibitor and feature id into the container. Each
 * onResume refreshes that fragment, and closing the screen finishes it with a fade-in and a
 * top-to-bottom exit animation.
 */
package io.aida.plato.activities.exhibitors;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.Exhibitor;
import io.aida.plato.util.json.JsonUtils;

import org.rics.india.R;

public class ExhibitorModalActivity extends ModalActivity {

    private Exhibitor exhibitor;
    private String featureId;
    private BaseStarterFragment exhibitorFragment;

    /**
     * These argument keys are exactly what ExhibitorFragment.onCreate reads; renaming one on
     * either side breaks the other.
     */
    private BaseStarterFragment createFragment(){
        ExhibitorFragment fragment = new ExhibitorFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("level", level);
        bundle.putString("exhibitor",exhibitor.toString());
        bundle.putString("feature_id",featureId);
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    protected String getScreenTitle() {
        return exhibitor.getName();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.feature_modal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        exhibitor = new Exhibitor(JsonUtils.parseObject(bundle.getString("exhibitor")));
        featureId = bundle.getString("feature_id");

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        exhibitorFragment = createFragment();
        // replace takes out any fragment already in the container, so at most one exhibitor
        // fragment is shown.
        transaction.replace(R.id.fragment_container,exhibitorFragment);
        transaction.commit();

        hideActionButton();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // exhibitorFragment is assigned in onCreate, which the platform always calls before
        // onResume, so it is set here.
        exhibitorFragment.refresh();
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadContent() {

    }


    @Override
    public void onRefreshContent() {

    }


    @Override
    protected void onActionClicked() {
        enableCloseAction();
    }

    @Override
    protected void closeScreen() {
        finish();
        // Calling overridePendingTransition right after finish makes these animations apply to
        // this screen's exit.
        overridePendingTransition(org.rics.india.R.anim.abc_fade_in,R.anim.top_to_bottom_exit);
    }
}
