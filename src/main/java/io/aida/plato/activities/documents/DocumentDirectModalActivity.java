/*
 * Hosts a DocumentFragment in a modal screen opened directly for one document. onCreate copies
 * item_id and feature_id from the intent extras, together with the activity's level, into the
 * fragment's arguments and puts the fragment into the container. The action button depends on the
 * fragment being a DataCallback. If it is not, the button is hidden and a click only enables
 * closing. onResume asks the fragment to refresh.
 */
package io.aida.plato.activities.documents;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.DataCallback;

import org.rics.india.R;

public class DocumentDirectModalActivity extends ModalActivity {

    private DocumentFragment fragment;

    @Override
    protected int getLayoutRes() {
        return R.layout.feature_modal;
    }

    @Override
    protected String getScreenTitle() {
        return "";
    }

    @Override
    protected int getActionIconRes() {
        if (fragment instanceof DataCallback) {
            return ((DataCallback) fragment).getCount();
        }
        return -1;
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();

        String itemId = bundle.getString("item_id");
        String featureId = bundle.getString("feature_id");

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        fragment = new DocumentFragment();

        Bundle extras = new Bundle();

        // Passing level lets the fragment work under the same level as this activity.
        extras.putParcelable("level", level);
        extras.putString("item_id", itemId);
        extras.putString("feature_id", featureId);

        fragment.setArguments(extras);

        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();

        if (!(fragment instanceof DataCallback)) {
            hideActionButton();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (fragment != null) {
            fragment.refresh();
        }
    }

    @Override
    protected void onActionClicked() {
        if (fragment instanceof DataCallback) {
            ((DataCallback) fragment).onData(new DocumentModalObserver(this));
        } else {
            enableCloseAction();
        }
    }
}
