/*
 * Paged adapter for the assessments list. PagedCollectionAdapter holds the quiz collection and the
 * paging, and this class binds the visible item at each position into an AssessmentViewHolder. One
 * ThemeStyler, one StringResolver and one answer repository are built per adapter and shared by
 * every holder it creates.
 */
package io.aida.plato.assessment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.aida.plato.OrganisationKey;
import io.aida.plato.components.feed.EndlessScrollListener;
import io.aida.plato.components.feed.PagedCollectionAdapter;
import io.aida.plato.api.AssessmentRepository;
import io.aida.plato.model.AssessmentQuiz;
import io.aida.plato.model.QuizList;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;

import org.rics.india.R;

public class AssessmentsListAdapter extends PagedCollectionAdapter<AssessmentQuiz, AssessmentViewHolder> {

    private final String featureId;
    private final OrganisationKey session;
    private final LayoutInflater inflater;
    private final Context context;
    /**
     * stringHelper holds the ThemeStyler and themeHelper the StringResolver, and both are passed
     * on in that order to each AssessmentViewHolder.
     */
    private final ThemeStyler stringHelper;
    private final StringResolver themeHelper;
    private final AssessmentRepository answerStore;

    public AssessmentsListAdapter(Context context, QuizList collection, EndlessScrollListener listener, View loadingContainer, OrganisationKey session, String featureId) {
        super(context, session, collection, listener, loadingContainer);
        this.session = session;
        this.featureId = featureId;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        stringHelper = new ThemeStyler(context, session);
        themeHelper = new StringResolver(context, session);
        answerStore = new AssessmentRepository(context, featureId, session);
    }

    @Override
    public void onBindViewHolder(AssessmentViewHolder viewHolder, int position) {
        // Positions index the visible items kept by the base adapter, not the whole collection.
        AssessmentQuiz assessment = getVisibleItems().get(position);
        viewHolder.bind(assessment);
    }

    @Override
    public AssessmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.assessments_item, parent, false);
        return new AssessmentViewHolder(view, context, session, featureId, answerStore, stringHelper, themeHelper);
    }
}
