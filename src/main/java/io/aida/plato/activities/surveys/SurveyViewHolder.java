/*
 * List row for one survey, showing its title, its relative date, a status label, an optional
 * heading and, for anonymous surveys, a sync count. The constructor finds the views, sets the date
 * formatter's locale and attaches a SurveyClickListener. bind fills the row for one survey and
 * starts SurveyStatusUpdater, and a tap opens the bound survey through openSurvey. bind must run
 * before any tap, because openSurvey reads the bound survey.
 */
package io.aida.plato.activities.surveys;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.aida.plato.AppConfig;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.AnswerStore;
import io.aida.plato.api.SurveyAnswersRemoteService;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.components.fragments.FeatureFragmentFactory;
import io.aida.plato.model.ProgressList;
import io.aida.plato.model.PagedSurvey;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.ImageUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

import org.ocpsoft.prettytime.PrettyTime;

public class SurveyViewHolder extends BaseViewHolder {
    private final TextView timeView;
    public final TextView syncStatus;
    public final TextView headingView;
    /**
     * Package-visible so that SurveyStatusUpdater can set it; answerStore and translator are
     * package-visible for the same reason.
     */
    final TextView statusView;
    public final TextView titleView;
    private final View itemView;
    private final Context context;
    private final OrganisationKey session;
    private final String featureId;
    final AnswerStore answerStore;
    private final PrettyTime dateFormatter;
    private final LinearLayout container;
    private final ImageView surveyImage;
    private final ThemeStyler theme;
    final StringResolver translator;
    /**
     * Set by bind; until then it is null.
     */
    public PagedSurvey survey;

    public SurveyViewHolder(
            final View itemView,
            final Context context,
            final OrganisationKey session,
            final String featureId,
            final AnswerStore answerStore,
            final ThemeStyler theme,
            final StringResolver translator) {
        super(itemView);
        this.container = itemView.findViewById(R.id.container);
        this.surveyImage = itemView.findViewById(R.id.survey_image);
        this.timeView = itemView.findViewById(org.rics.india.R.id.time);
        this.syncStatus = itemView.findViewById(R.id.sync_status);
        this.headingView = itemView.findViewById(R.id.heading);
        this.statusView = itemView.findViewById(R.id.status);
        this.titleView = itemView.findViewById(org.rics.india.R.id.title);
        this.itemView = itemView;
        this.context = context;
        this.session = session;
        this.featureId = featureId;
        this.answerStore = answerStore;
        this.theme = theme;
        this.translator = translator;
        // Relative dates are formatted in the locale that AppConfig returns for this context and
        // session.
        final PrettyTime formatter = new PrettyTime();
        formatter.setLocale(AppConfig.INSTANCE.getLocale(context, session));
        this.dateFormatter = formatter;
        // The listener receives featureId in its surveyId position, and openSurvey later passes
        // that value on as the first id of the intent.
        this.itemView.setOnClickListener(
                new SurveyClickListener(this, context, session, this.featureId));
        this.applyTheme();
    }

    void openSurvey(
            final Context context,
            final OrganisationKey session,
            final String surveyId) {
        // The intent carries the id that was passed in, the bound survey's own id and the type
        // "Surveys".
        context.startActivity(
                FeatureFragmentFactory.createFeatureItemIntentWithType(
                        context, session, surveyId,
                        this.survey.getSurveyId(), "Surveys"));
    }

    /**
     * Hide the time view.
     */
    public void hideTime() {
        // INVISIBLE keeps the space of the time view, so the row layout does not shift.
        this.timeView.setVisibility(View.INVISIBLE);
    }

    /**
     * Apply the color theme.
     */
    public void applyTheme() {
        this.theme.applyCardAndTexts(
                this.container,
                Arrays.asList(this.titleView, this.timeView, this.statusView, this.headingView),
                new ArrayList<>()
        );

        this.surveyImage.setImageBitmap(ImageUtils.tintedBitmap(this.context, R.drawable.surveys, this.theme.textOnCardColor()));

        this.headingView.setBackgroundColor(this.theme.fallbackColor8());
    }

    /**
     * Show the given heading above this item.
     */
    public void setHeading(final String heading) {
        // bind hides the heading again, so setHeading must be called after bind for the heading to
        // stay visible.
        this.headingView.setVisibility(View.VISIBLE);
        this.headingView.setText(heading);
    }

    public void bind(final PagedSurvey survey) {
        this.survey = survey;
        // Holders are recycled, so the heading and status are reset here. Only setHeading or
        // SurveyStatusUpdater shows them again.
        this.headingView.setVisibility(View.GONE);
        this.titleView.setText(survey.getTitle());
        this.timeView.setVisibility(View.VISIBLE);
        this.timeView.setText(this.dateFormatter.format(survey.getDate()));
        this.statusView.setVisibility(View.GONE);
        AccessChecker.runIfSignedIn(this.context, this.session, new SurveyStatusUpdater(this, survey));

        if (survey.isClosed()) {
            // Closed surveys are shown faded.
            this.container.setAlpha(0.8f);
        } else {
            this.container.setAlpha(1.0f);
        }

        if (survey.isAnonymous()) {
            // Anonymous surveys show their sync status.
            this.syncStatus.setVisibility(View.VISIBLE);
            final SurveyAnswersRemoteService remoteService = new SurveyAnswersRemoteService(this.context,
                    this.featureId, this.session);
            // The progress entries for this survey come from SurveyAnswersRemoteService.
            final ProgressList progressList = remoteService.findById(survey.getSurveyId());
            final int total = progressList.size();
            // For example, 5 entries with 2 unsynced show "3 / 5 Synced".
            final int synced = total - progressList.countUnsynced();
            this.syncStatus.setText(String.valueOf(synced) + " / " + String.valueOf(total) + " Synced");
        } else {
            this.syncStatus.setVisibility(View.GONE);
        }
    }
}
