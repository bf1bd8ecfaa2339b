/*
 * Screen where the user picks event categories and locations to filter by. onCreate reads the
 * feature id and a JSON filter from the arguments and builds the EventRepository. setupViews then
 * calls loadData3, whose FilterLoadCallback builds the FilterAdapter from the loaded visits and
 * the initial filters and wires up the list. The apply button posts the adapter's current
 * selection as a FilterChangedEvent. onRefreshContent themes the background, the floating clear
 * button and the apply button from levelHelper.
 */
package io.aida.plato.activities.event_calendars;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.api.EventRepository;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.components.floatingactionbutton.FloatingActionButton;
import io.aida.plato.model.DocumentList;
import io.aida.plato.model.PlaceList;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.json.JsonUtils;

import java.util.Arrays;

import org.json.JSONObject;
import org.rics.india.R;

public class EventFilterFragment extends BaseStarterFragment {
    private View background;

    RecyclerView list;

    PlaceList locationFilter;

    FloatingActionButton filterButton;

    DocumentList categoryFilter;

    private Button applyButton;

    /**
     * Null until FilterLoadCallback.onResult runs. Code that reads it has to run after the load
     * finishes.
     */
    FilterAdapter adapter;

    private EventRepository loader;

    /**
     * The feature id taken from the arguments; it is used for the repository and passed on to
     * FilterAdapter.
     */
    String featureId30;

    @Override
    protected int getLayoutId() {
        return R.layout.event_filter;
    }

    @Override
    protected void setupViews() {
        this.loadData3();
    }

    /**
     * The load is asynchronous: the list, the adapter and the clear-button listener are all set up
     * in the callback, not here.
     */
    protected void loadData3() {
        this.loader.loadAll(new FilterLoadCallback(this, this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle is dereferenced directly, so this fragment must be created with
        // arguments that hold feature_id and filter.
        Bundle bundle = this.getArguments();
        this.featureId30 = bundle.getString("feature_id");
        // The filter JSON supplies the initially selected entries under "locations" and
        // "eventCategories". These list objects go to FilterAdapter, which adds to and removes
        // from them in place until resetFilters replaces them.
        JSONObject filter = JsonUtils.parseObject(bundle.getString("filter"));
        this.locationFilter = new PlaceList(JsonUtils.getArray(filter, "locations"));
        this.categoryFilter = new DocumentList(JsonUtils.getArray(filter, "eventCategories"));
        this.loader = new EventRepository(this.getActivity(), this.featureId30, this.level);
    }

    @Override
    public void bindViews() {
        View view = this.getView().findViewById(R.id.list);
        this.list = (RecyclerView)view;
        this.background = this.getView().findViewById(R.id.background);
        this.filterButton = (FloatingActionButton)this.getView().findViewById(R.id.filter_btn);
        view = this.getView().findViewById(R.id.apply);
        this.applyButton = (Button)view;
    }

    @Override
    public void onRefreshContent() {
        this.levelHelper.applyGradientBackground(this.background);
        this.filterButton.setColorNormal(this.levelHelper.secondaryColor());
        // The icon is the clear-filter drawable tinted with the text-on-secondary colour, which
        // matches this button's clear action set up in FilterLoadCallback.
        this.filterButton.setIconDrawable(new BitmapDrawable(this.getResources(), ImageUtils.tintedBitmap(this.getActivity(), R.drawable.floating_clear_filter, this.levelHelper.textOnSecondaryColor())));
        this.levelHelper.applyPrimaryButtons(Arrays.asList(new Button[]{this.applyButton}));
    }

    @Override
    public void onLoadStart() {
        // The apply handler is attached here. It reads adapter only when clicked, not when it is
        // attached.
        this.applyButton.setOnClickListener(new ApplyFilterListener(this));
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onLoadContent() {
    }

}
