/*
 * Shows a place's name, address and an embedded map. onCreate parses the location argument into a
 * Place. onLoadContent finds the views and reuses any SupportMapFragment already under
 * map_container, adding a new one otherwise. setupViews fills the views and shows the content, and
 * onRefreshContent styles the card and both text views. updateLocationViews reads the view fields
 * and mapFragment, so it depends on onLoadContent having set them.
 */
package io.aida.plato.activities.event_calendars;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.SupportMapFragment;

import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.Place;
import io.aida.plato.util.json.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class LocationFragment extends BaseStarterFragment {

    private Place location;

    private SupportMapFragment mapFragment;
    private TextView nameView;
    private TextView addressView;
    private View mapContainer;


    @Override
    public void onLoadContent() {

        nameView = (TextView)getView().findViewById(R.id.location_name);
        addressView = (TextView)getView().findViewById(R.id.location_address);
        mapContainer = (View) getView().findViewById(R.id.map_container);

        try {
            androidx.fragment.app.FragmentManager fm = getChildFragmentManager();
            // Looking the fragment up first means one restored by the child manager is reused
            // rather than replaced by a second instance.
            mapFragment = (SupportMapFragment) fm.findFragmentById(R.id.map_container);

            if (mapFragment == null) {
                mapFragment = SupportMapFragment.newInstance();
                androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.map_container, mapFragment);
                ft.commit();
            }
        } catch (IllegalStateException e) {
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyCardAndTexts(getView(), Arrays.asList(nameView, addressView), new ArrayList<>());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.location;
    }

    @Override
    public void onShow() {

    }

    @Override
    protected void setupViews() {
        updateLocationViews();
        showContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Requires arguments with a location string; Place is built from whatever JSON that string
        // holds.
        location = new Place(JsonUtils.parseObject(args.getString("location")));
    }

    /**
     * Three cases. With coordinates, it fills both texts, makes the map container clickable and
     * loads the map. With only an address, it fills both texts and hides the map. With a null
     * place or neither, the views are left untouched.
     */
    protected void updateLocationViews() {

        if (location != null && location.hasLocation()) {
            Double latitude = location.getLatitude();
            Double longitude = location.getLongitude();

            nameView.setText(location.getTitle());
            addressView.setText(location.getAddress());

            mapContainer.setOnClickListener(new MapClickListener(this, latitude, longitude));

            mapFragment.getMapAsync(new LocationMapCallback(this, latitude, longitude));

        } else if(location != null && location.hasAddress() && !location.hasLocation()) {

            nameView.setText(location.getTitle());
            addressView.setText(location.getAddress());

            mapContainer.setVisibility(View.GONE);
        }
    }
}
