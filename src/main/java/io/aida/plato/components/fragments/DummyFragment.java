/*
 * Shows a fixed block of placeholder text on a background colour passed in through the fragment
 * arguments. The colour is read in onCreate, the text view is looked up when content loads, and
 * both are applied on refresh, so a refresh relies on the load step having run first.
 */
package io.aida.plato.components.fragments;

import android.os.Bundle;
import android.widget.TextView;

import org.rics.india.R;

import io.aida.plato.base.LoadingFragment;

public class DummyFragment extends LoadingFragment {

    /**
     * Background colour from the "color" argument; Bundle.getInt gives 0, a fully transparent ARGB
     * value, when the key is absent.
     */
    int color;

    private TextView textView;

    @Override
    protected int getLayoutId() {
        return R.layout.dummy_fragment;
    }

    @Override
    public void onLoadContent() {
        // Until this runs textView is null, so onRefreshContent would throw if it were called
        // earlier.
        textView = (TextView) getView().findViewById(R.id.text1);
    }

    @Override
    public void onRefreshContent() {
        textView.setBackgroundColor(color);
        textView.setText("Lorem ipsum dolor sit amet, consectetur adipiscing elit. Nulla ornare blandit odio."
                + " Vivamus tellus sem, viverra ac ex non, faucibus laoreet nunc. Praesent sapien ipsum, "
                + "elementum quis diam quis, egestas ultricies augue. Vestibulum auctor interdum dolor, "
                + "vel ultrices augue varius nec. Proin in nulla volutpat, blandit nibh non, imperdiet metus. "
                + "Etiam sed facilisis sem, vitae tincidunt tortor. Suspendisse suscipit mollis sollicitudin. "
                + "Sed at lobortis enim, nec fermentum ipsum. Donec lacinia sem nec tellus eleifend suscipit. "
                + "In placerat, augue ut accumsan sagittis, erat orci accumsan felis, vel maximus purus risus "
                + "sed elit. Etiam sit amet ante sed felis hendrerit dictum. Vivamus convallis mi at mauris "
                + "vulputate hendrerit. Sed arcu diam, mattis sit amet massa eu, pharetra sollicitudin diam." );
    }

    @Override
    protected void setupViews() {
        scheduleLoad();
    }

    @Override
    protected void setRetryVisible(boolean isVisible) {

    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getArguments() is null if no arguments were set, so the fragment must be built with a
        // Bundle, as createDummyFragment does.
        color = getArguments().getInt("color");
    }

    @Override
    public void onLoadStart() {
    }


}
