/*
 * Modal screen for choosing a company's categories. onCreate parses a ContactList from the
 * "categories" extra, which holds a JSON array, and a Company from the "company" extra, which
 * holds a JSON object. It then installs EventFilterFragment with both turned back into strings
 * plus the inherited level. onResume refreshes that fragment, and activity results are passed on
 * to it.
 */
package io.aida.plato.activities.marketplace;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.Company;
import io.aida.plato.model.ContactList;
import io.aida.plato.util.json.JsonUtils;

import org.rics.india.R;

public class SelectCompanyCategoriesModalActivity extends ModalActivity {

    /**
     * Parsed in onCreate and used only to build the fragment's arguments. It must be set before
     * getFragment runs.
     */
    private ContactList categories;
    private Company company;
    private BaseStarterFragment fragment;

    /**
     * Both parsed values are serialised again with toString, so the fragment receives the same
     * JSON text under "categories" and "company" that arrived in the extras.
     */
    private BaseStarterFragment getFragment() {
        EventFilterFragment fragment = new EventFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("level", level);
        bundle.putString("categories", categories.toString());
        bundle.putString("company", company.toString());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getScreenTitle() {
        return "Select Categories";
    }


    /**
     * Every activity result is forwarded to the hosted fragment after the base class has handled
     * it. The fragment therefore sees results for requests it started itself.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fragment.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are parsed before the transaction because getFragment reads categories and
        // company and would dereference null otherwise.
        this.categories = new ContactList(JsonUtils.parseArray(extras.getString("categories")));
        this.company = new Company(JsonUtils.parseObject(extras.getString("company")));

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragment = getFragment();
        // replace leaves EventFilterFragment as the only fragment in the container.
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
        // The action button is hidden right after the fragment is committed, as in the other modal
        // screens here.
        hideActionButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // fragment was assigned in onCreate, which always precedes onResume, so each return to the
        // screen refreshes the category selection fragment.
        fragment.refresh();


    }

    @Override
    protected void onActionClicked() {
        // The action does nothing but enable the close action in the base class.
        enableCloseAction();
    }


    @Override
    protected void closeScreen() {
        finish();
        // Placed directly after finish so that this closing uses the fade-in and top-to-bottom
        // exit animations.
        overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }


    /**
     * The base load and refresh hooks are empty here. All content comes from EventFilterFragment.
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
