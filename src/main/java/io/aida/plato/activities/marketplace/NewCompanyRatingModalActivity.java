/*
 * Modal screen that hosts CompanyRatingFragment for one company, titled "Rate" followed by the
 * company's name. onCreate parses the company from the "company" extra and installs the fragment
 * with that company and the inherited level. It also hides the action button. Each onResume
 * refreshes the fragment.
 */
package io.aida.plato.activities.marketplace;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.Company;
import io.aida.plato.util.json.JsonUtils;

import org.rics.india.R;

public class NewCompanyRatingModalActivity extends ModalActivity {

    /**
     * Assigned in onCreate from the JSON string extra. getScreenTitle and getFragment both read
     * it, so neither may run before that.
     */
    private Company company;
    private BaseStarterFragment fragment;

    /**
     * The fragment receives the company as a string under "company" and the level as a Parcelable
     * under "level", the same keys CompanyRatingAction put on the intent.
     */
    private BaseStarterFragment getFragment() {
        CompanyRatingFragment fragment = new CompanyRatingFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("level", level);
        bundle.putString("company", company.toString());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getScreenTitle() {
        return "Rate " + company.getName();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // CompanyRatingAction fills this extra with the company's toString output, which is parsed
        // back here as a JSON object.
        this.company = new Company(JsonUtils.parseObject(extras.getString("company")));

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragment = getFragment();
        // The transaction replaces any fragment in the container with the rating fragment created
        // just above.
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
        hideActionButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate has already set fragment, so every return to this screen refreshes the rating
        // fragment.
        fragment.refresh();
    }

    @Override
    protected void onActionClicked() {
        // The action only enables the close action through the base class.
        enableCloseAction();
    }


    @Override
    protected void closeScreen() {
        finish();
        // The transition override follows finish directly so that the closing uses the fade-in and
        // top-to-bottom exit animations.
        overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }


    /**
     * These hooks are left empty because the hosted fragment does the loading.
     */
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
    protected int getLayoutRes() {
        return R.layout.feature_modal;
    }

}
