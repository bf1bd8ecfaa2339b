/*
 * Binds PagedSurvey rows into the RecyclerView built by SurveyFragment. The fragment creates it
 * with its survey list, a paging scroll listener and its root view as the progress view. Paging,
 * filtering and the visible-item list belong to the PagedCollectionAdapter superclass. This class
 * inflates surveys_item rows and gives each holder the shared helpers along with the item at its
 * position.
 */
package io.aida.plato.activities.surveys;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.AnswerStore;
import io.aida.plato.components.feed.EndlessScrollListener;
import io.aida.plato.components.feed.PagedCollectionAdapter;
import io.aida.plato.model.PagedSurvey;
import io.aida.plato.model.PagedSurveyList;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;

import org.rics.india.R;

/**
 * Pages a PagedSurveyList collection into survey rows. Every row shares the themer, answer store and
 * string resolver built in the constructor.
 */
public class SurveyListAdapter extends PagedCollectionAdapter<PagedSurvey, SurveyViewHolder> {

    /**
     * Built once from the constructor's context and reused for every row.
     */
    private final LayoutInflater inflater;
    private final ThemeStyler themer;
    private Context context;
    private final AnswerStore surveyDataManager;
    private final String featureId;
    private OrganisationKey organisationKey;
    protected StringResolver stringResolver;

    /**
     * The helpers are created once per adapter. SurveyFragment builds a new adapter on each load,
     * so they are recreated then. The AnswerStore uses the same feature id and key that
     * SurveyDownloadTask uses for its own store.
     */
    public SurveyListAdapter(final Context context, PagedSurveyList surveys, EndlessScrollListener scrollListener, View progressView, final OrganisationKey organisationKey, final String featureId) {
        super(context, organisationKey, surveys, scrollListener, progressView);
        this.organisationKey = organisationKey;
        this.featureId = featureId;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.themer = new ThemeStyler(context, organisationKey);
        this.surveyDataManager = new AnswerStore(context, featureId, organisationKey);
        stringResolver = new StringResolver(context, organisationKey);
    }

    @Override
    public void onBindViewHolder(SurveyViewHolder holder, final int position) {
        // Indexes getVisibleItems, not the full list, so positions follow the current filter. The
        // cast assumes every visible item is a PagedSurvey.
        holder.bind((PagedSurvey) getVisibleItems().get(position));
    }

    @Override
    public SurveyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses surveys_item. The row is inflated without
        // attaching to parent, because RecyclerView attaches it itself.
        return new SurveyViewHolder(inflater.inflate(R.layout.surveys_item, parent, false), context, organisationKey, featureId, surveyDataManager, themer, stringResolver);
    }

}
