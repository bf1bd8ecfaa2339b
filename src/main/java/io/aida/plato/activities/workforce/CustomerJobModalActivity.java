/*
 * Hosts a CustomerJobFragment in a modal screen for one item of a feature, with a dial-support
 * action when the feature has a support phone. onCreate reads the launching intent's extras and
 * builds a WorkforceConfig from the cached organisation's feature attributes. It hides the action
 * button if the phone is empty, then creates the fragment from those extras and places it into
 * fragment_container. Each onResume refreshes the fragment.
 */
package io.aida.plato.activities.workforce;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.util.StringUtils;

import org.rics.india.R;

public class CustomerJobModalActivity extends ModalActivity {
    /**
     * Set in onCreate and refreshed on each resume, so onResume depends on onCreate having run
     * first.
     */
    private BaseStarterFragment fragment;
    private Bundle extras;
    private String featureId;
    private WorkforceConfig jobInfo;

    /**
     * Copies level, featureId and the item and item_id extras into the fragment's arguments. It
     * must run after onCreate has set extras and featureId, or reading extras throws a
     * NullPointerException.
     */
    private BaseStarterFragment createFragment() {
        BaseStarterFragment customerJobFragment = new CustomerJobFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", this.level);
        args.putString("feature_id", this.featureId);
        args.putString("item", this.extras.getString("item"));
        args.putString("item_id", this.extras.getString("item_id"));
        customerJobFragment.setArguments(args);
        return customerJobFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.extras = getIntent().getExtras();
        this.featureId = this.extras.getString("feature_id");
        // jobInfo is kept because onActionClicked later reads the support phone from it.
        this.jobInfo = new WorkforceConfig(new OrganisationRepository(this, this.level).getCachedOrganisation().getFeature(this.featureId).getAttributes());
        // With no support phone the action button is hidden, so the dial action is never offered
        // without a number.
        if (StringUtils.isEmpty(this.jobInfo.supportPhone())) {
            hideActionButton();
        }
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        this.fragment = createFragment();
        trans.replace(R.id.fragment_container, this.fragment);
        trans.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.fragment.refresh();
    }

    @Override
    protected void onActionClicked() {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call. For
        // example, a phone 12345 becomes the uri tel:12345.
        startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + this.jobInfo.supportPhone())));
        enableCloseAction();
    }

    @Override
    public void closeScreen() {
        finish();
        // Replaces the default exit transition after finish with the abc_fade_in and
        // top_to_bottom_exit animations.
        overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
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
    protected int getActionIconRes() {
        return R.drawable.notification_phone;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.feature_modal;
    }

    @Override
    protected String getScreenTitle() {
        return "";
    }
}
