package io.aida.plato.activities.blog;

import android.os.Bundle;

import io.aida.plato.activities.event_calendars.LocationFragment;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.Place;
import io.aida.plato.util.json.JsonUtils;

import org.rics.india.R;

/**
 * Modal screen that shows one place through a LocationFragment. onCreate parses the "location"
 * extra as JSON into a Place, then builds the fragment from it and commits it into the fragment
 * container. The order matters because getFragment serializes that same Place, and getScreenTitle
 * uses its title. The action button is hidden, each resume refreshes the fragment, and closing
 * uses a fade-in and a top-to-bottom exit animation.
 */
public class LocationModalActivity extends ModalActivity {

    private BaseStarterFragment fragment;
    private Place location;

    private BaseStarterFragment getFragment() {
        BaseStarterFragment fragment = new LocationFragment();
        Bundle mapFragmentArgs = new Bundle();
        mapFragmentArgs.putParcelable("level", level);
        mapFragmentArgs.putString("location", location.toString());
        fragment.setArguments(mapFragmentArgs);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.feature_modal;
    }

    @Override
    protected String getScreenTitle() {
        return location.getTitle();
    }

    @Override
    public void onRefreshContent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before getFragment, which calls toString on location.
        location = new Place(JsonUtils.parseObject(getIntent().getExtras().getString("location")));
        androidx.fragment.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        this.fragment = getFragment();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commit();
        hideActionButton();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes on every resume, the first one included.
        fragment.refresh();
    }

    @Override
    protected void onActionClicked() {
        enableCloseAction();
    }

    @Override
    protected void closeScreen() {
        finish();
        overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadContent() {

    }
}
