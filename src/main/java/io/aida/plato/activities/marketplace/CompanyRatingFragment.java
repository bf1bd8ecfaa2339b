/*
 * Builds the rating form from the company passed as a JSON string argument, with one inflated row
 * per category, and themes it through levelHelper. The category name TextViews are kept in
 * categoryNames so that onRefreshContent can colour them. If a refresh runs before onLoadContent,
 * that list is empty and no labels get themed. onLoadStart wires the submit button to a
 * CategoryClickListener that holds this fragment.
 */
package io.aida.plato.activities.marketplace;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ids2.ViewIds;
import io.aida.plato.api.CompanyRepository;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.CompanyCategory;
import io.aida.plato.model.Company;
import io.aida.plato.util.json.JsonUtils;

import org.rics.india.R;

/**
 * Rates one company: a star bar for each of its categories plus a feedback text. The ratings are
 * collected by category id in ratingsJson and sent by SubmitRatingAction.
 */
public final class CompanyRatingFragment extends BaseStarterFragment {
    Company company;
    CompanyRepository repository;
    final JSONObject ratingsJson = new JSONObject();
    private final List<TextView> categoryNames = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null and must carry a "company" string that holds a JSON
        // object.
        this.company = new Company(JsonUtils.parseObject(getArguments().getString("company")));
        this.repository = new CompanyRepository(getActivity(), level);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_company_rating;
    }

    @Override
    public void onLoadContent() {
        LinearLayout container = (LinearLayout) findCachedView(ViewIds.category_ratings_container);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Clearing both the container and categoryNames first keeps a second load from doubling
        // the rows, and keeps the label list in step with the rows shown.
        container.removeAllViews();
        categoryNames.clear();
        for (CompanyCategory category : company.getCategories()) {
            // With attachToRoot false, the row takes the container's layout params but is added by
            // the addView call below.
            View row = inflater.inflate(R.layout.company_rating_category, container, false);
            TextView name = (TextView) row.findViewById(ViewIds.category_name);
            name.setText(category.getName());
            categoryNames.add(name);
            ((RatingBar) row.findViewById(ViewIds.rating)).setOnRatingBarChangeListener(new RatingChangeListener(this, category));
            container.addView(row);
        }
    }

    @Override
    public void onLoadStart() {
        findCachedView(ViewIds.submit).setOnClickListener(new CategoryClickListener(this));
    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyGradientBackground(getView());
        levelHelper.applyCardAndTexts(findCachedView(ViewIds.card), categoryNames, new ArrayList<TextView>());
        // The feedback EditText is themed as a card text through its TextView type.
        levelHelper.applyCardTextColors(Arrays.asList((TextView) (EditText) findCachedView(ViewIds.feedback)));
        levelHelper.applyPrimaryButtons(Arrays.asList((Button) findCachedView(ViewIds.submit)));
    }

    @Override
    protected void setupViews() {
        showContent();
    }
}
