/*
 * Modal screen that hosts NewCompanyMessageFragment for one company. onCreate parses the company
 * from the "company" extra, builds the fragment with the inherited level and that company, swaps
 * it into the fragment container and hides the action button. onResume then refreshes the hosted
 * fragment each time the screen comes back.
 */
package io.aida.plato.activities.marketplace;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.Company;
import io.aida.plato.util.json.JsonUtils;

import org.rics.india.R;

public class NewCompanyMessageModalActivity extends ModalActivity {

    /**
     * Set in onCreate. getFragment and getScreenTitle both dereference it, so it must be assigned
     * before either runs.
     */
    private Company company;
    private BaseStarterFragment fragment;

    /**
     * The company goes back down as its string form under "company", beside the inherited level
     * stored as a Parcelable under "level".
     */
    private BaseStarterFragment getFragment() {
        NewCompanyMessageFragment fragment = new NewCompanyMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("level", level);
        bundle.putString("company", company.toString());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getScreenTitle() {
        // The title is built from the parsed company's name.
        return "Messages to " + company.getName();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Parsed before the fragment is built, because getFragment serialises this company into
        // the fragment's arguments.
        this.company = new Company(JsonUtils.parseObject(extras.getString("company")));

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragment = getFragment();
        // replace drops whatever fragment already sits in the container, so the container only
        // ever holds this one.
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
        hideActionButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // fragment is assigned in onCreate, which the activity lifecycle always runs before
        // onResume, so it is non-null here.
        fragment.refresh();
    }

    @Override
    protected void onActionClicked() {
        // The action only enables the close action in the base class and does no work of its own.
        enableCloseAction();
    }


    @Override
    protected void closeScreen() {
        finish();
        // Called straight after finish, so the fade-in and top-to-bottom exit animations apply to
        // this closing transition.
        overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }


    /**
     * The base class's load and refresh hooks do nothing here. Content comes only from the hosted
     * fragment, which is refreshed in onResume.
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
