/*
 * A modal screen that hosts SponsorDetailFragment for one sponsor. onCreate parses the "sponsor"
 * JSON extra sent by SponsorClickListener. It then puts a new detail fragment, built from that
 * sponsor and the inherited level, into fragment_container, and the screen title comes from the
 * sponsor's getCompanyLocation(). Each onResume asks the fragment to refresh, and closing finishes
 * the activity with a fade-in and a top-to-bottom exit animation.
 */
package io.aida.plato.activities.sponsors;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.model.Sponsor;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.util.json.JsonUtils;

import org.rics.india.R;

public class SponsorModalActivity extends ModalActivity {

    private Sponsor sponsor;

    private BaseStarterFragment detailFragment;

    /**
     * Needs sponsor to be parsed already, and onCreate calls this only after that step. The
     * sponsor goes back to the fragment as a JSON string under "sponsor", and the level as a
     * Parcelable under "level".
     */
    private BaseStarterFragment createFragment() {
        BaseStarterFragment fragment = new SponsorDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("level", level);
        bundle.putString("sponsor", sponsor.toString());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getScreenTitle() {
        return sponsor.getCompanyLocation();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.feature_modal;
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        Bundle extras = getIntent().getExtras();

        sponsor = new Sponsor(JsonUtils.parseObject(extras.getString("sponsor")));

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every onCreate builds a fresh fragment and replaces whatever is in the container with
        // it.
        detailFragment = createFragment();
        transaction.replace(R.id.fragment_container, detailFragment);
        transaction.commit();

        hideActionButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // detailFragment is assigned in onCreate, which the activity lifecycle always runs before
        // onResume.
        detailFragment.refresh();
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
        // overridePendingTransition is called right after finish() so that its animations apply to
        // this close.
        finish();
        overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }
}
