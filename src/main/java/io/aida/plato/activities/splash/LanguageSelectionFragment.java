/*
 * Fragment that lets the user choose a language for the level passed in its arguments. onCreate
 * reads that level and builds the level's store and string resolver, and bindViews looks up the
 * list, apply button, container and label. setupList fills the list from the cached site with the
 * stored language preselected, and onLoadStart hooks the apply button to ApplyClickListener. The
 * level, adapter and strings fields are package-visible because that listener reads them at click
 * time.
 */
package io.aida.plato.activities.splash;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.Callback;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.DataCallback;
import io.aida.plato.base.StringResolver;
import io.aida.plato.model.Site;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class LanguageSelectionFragment extends BaseStarterFragment implements DataCallback {

    private RecyclerView recyclerView;
    OrganisationKey level;
    LanguageAdapter languageAdapter;
    private OrganisationRepository levelConfig;
    private Button applyButton;
    private LinearLayout container;
    private TextView chooseLanguageLabel;
    StringResolver strings;

    @Override
    protected int getLayoutId() {
        return R.layout.get_languages;
    }

    @Override
    protected void setupViews() {
        setupList();
        showContent();
    }

    /**
     * The list is only built when the level has a cached site; the apply label is set either way.
     */
    protected void setupList() {
        Site site = levelConfig.getCachedOrganisation();
        if (site != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            // The stored language for the level is passed as the starting selection, so it appears
            // checked when the screen opens.
            languageAdapter = new LanguageAdapter(getActivity(), level, site.getAllLanguages(),
                    AppPreferences.getLanguage(getActivity(), level));
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(createAdapter(languageAdapter));
        }
        applyButton.setText(strings.getString("language_selection.labels.apply"));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The level must be supplied as a parcelable under the key level, since the store and
        // string resolver are built from it.
        level = getArguments().getParcelable("level");
        levelConfig = level.createStore(getActivity());
        strings = new StringResolver(getActivity(), level);
    }

    @Override
    public void onLoadContent() {
    }

    @Override
    public void onLoadStart() {
        applyButton.setOnClickListener(new ApplyClickListener(this));
    }

    @Override
    public void bindViews() {
        recyclerView = (RecyclerView) getView().findViewById(R.id.list);
        applyButton = (Button) getView().findViewById(R.id.apply);
        container = getView().findViewById(R.id.container);
        chooseLanguageLabel = getView().findViewById(R.id.choose_language);


    }

    @Override
    public void onRefreshContent() {

        // Colors come from the base fragment's level helper: card color on the container, primary
        // button style on apply, and card text styling on the label.
        levelHelper.applyCardColor(container);
        levelHelper.applyPrimaryButtons(Arrays.asList(applyButton));
        levelHelper.applyCardAndTexts(chooseLanguageLabel, Arrays.asList(chooseLanguageLabel), new ArrayList<android.widget.TextView>());
    }

    @Override
    public void onShow() {

    }


    @Override
    public int getCount() {
        return -1;
    }

    @Override
    public void onData(final Callback<Object> callback) {

    }
}
