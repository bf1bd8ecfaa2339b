/*
 * Binds one assessment to a list card and opens it on tap. bind fills the title and relative time,
 * then, only for signed-in users, reads the stored answer sheet to show a completed, closed or
 * in-progress status plus score and duration. The click handler checks access and opens only
 * viewable assessments. For one that already has answers, it asks for confirmation and stores a
 * fresh empty sheet before opening it. The assessment field set by bind is what the click handler
 * reads later.
 */
package io.aida.plato.assessment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.rics.india.R;

import io.aida.plato.AppConfig;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.AssessmentRepository;
import io.aida.plato.api.Callback;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.components.fragments.FeatureFragmentFactory;
import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.model.Assessment;
import io.aida.plato.model.AssessmentQuiz;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.ConfirmDialogs;
import io.aida.plato.util.DateUtils;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.Task;

public class AssessmentViewHolder extends BaseViewHolder {

    /**
     * Set by bind and read by the click listener at tap time, so a tap acts on the most recently
     * bound quiz.
     */
    public AssessmentQuiz assessment;
    private final LinearLayout container;
    private final ImageView assessmentImage;
    private final TextView time;

    public final TextView heading;
    final TextView status;
    public final TextView title;
    final TextView score;
    final TextView duration;

    StringResolver labels;
    private final Context context;
    private OrganisationKey featureContext;
    private ThemeStyler styler;

    final AssessmentRepository answerStore;
    /**
     * Formats quiz times as relative phrases, using the locale configured for this feature
     * context.
     */
    private final org.ocpsoft.prettytime.PrettyTime timeFormatter;

    /**
     * INVISIBLE keeps the time's space in the layout, unlike GONE.
     */
    public void hideTime() {
        time.setVisibility(View.INVISIBLE);
    }

    public AssessmentViewHolder(final View v, final Context context,
                                final OrganisationKey featureContext, final String featureId,
                                final AssessmentRepository answerStore, final ThemeStyler styler,
                                StringResolver labels) {
        super(v);
        container = (LinearLayout) v.findViewById(R.id.container);
        assessmentImage = (ImageView) v.findViewById(R.id.assessment_image);
        time = (TextView) v.findViewById(R.id.time);
        heading = (TextView) v.findViewById(R.id.heading);
        status = (TextView) v.findViewById(R.id.status);
        title = (TextView) v.findViewById(R.id.title);
        score = (TextView) v.findViewById(R.id.score);
        duration = (TextView) v.findViewById(R.id.duration);
        this.context = context;
        this.featureContext = featureContext;
        this.answerStore = answerStore;
        this.timeFormatter = new org.ocpsoft.prettytime.PrettyTime();
        timeFormatter.setLocale(AppConfig.INSTANCE.getLocale(context, featureContext));
        this.styler = styler;
        this.labels = labels;
        // Registered once in the constructor; it reads the assessment field when clicked rather
        // than capturing a quiz.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccessChecker.checkAccess(context, featureContext, new Task() {
                    @Override
                    public void execute() {

                        Assessment answerSheet = answerStore.getAssessment(assessment.getIdentity());
                        // A tap on an assessment that is not viewable does nothing after the
                        // access check.
                        if (assessment.isViewable()) {
                            if (assessment.hasAnswered(answerSheet)) {

                                // Starting again after confirmation replaces the stored answers with an empty sheet
                                ConfirmDialogs.confirm(context, featureContext, assessment.getTitle(), labels.getString("assessment.labels.start"), new Callback<Void>() {
                                    @Override
                                    public void onResult(boolean successful, Void result) {
                                        if (successful) {
                                            JsonBuilder builder = new JsonBuilder();
                                            builder.put("assessment_id", assessment.getIdentity());
                                            builder.put("assessment_answers", new JSONObject());
                                            // start_time is set to now, so the restarted attempt
                                            // begins at the moment of confirmation.
                                            builder.put("start_time", DateUtils.now().longValue());
                                            Assessment answerSheet = new Assessment(builder.build());
                                            answerStore.save(answerSheet);
                                            Intent intent = FeatureFragmentFactory.createFeatureItemIntentWithType(context, featureContext, featureId,
                                                    assessment.getIdentity(), "Assessments");
                                            context.startActivity(intent);
                                        }
                                    }
                                });
                            } else {
                                Intent intent = FeatureFragmentFactory.createFeatureItemIntentWithType(context, featureContext, featureId,
                                        assessment.getIdentity(), "Assessments");
                                context.startActivity(intent);
                            }
                        }
                    }
                });
            }
        });
        applyStyles();
    }

    public void applyStyles() {
        // All six texts get card text colors, even those that bind may hide.
        styler.applyCardAndTexts(container,
                Arrays.asList(title, time, status, score, heading, duration),
                new ArrayList<TextView>());
        assessmentImage.setImageBitmap(ImageUtils.tintedBitmap(context, R.drawable.quiz, styler.textOnCardColor()));
        heading.setBackgroundColor(styler.fallbackColor8());
    }

    /**
     * Heading, status, score and duration are hidden first, so values from a quiz bound earlier to
     * this holder do not remain when the signed-in task does not run.
     */
    public void bind(final AssessmentQuiz quiz) {
        this.assessment = quiz;
        heading.setVisibility(View.GONE);
        title.setText(quiz.getTitle());
        time.setText(timeFormatter.format(quiz.getTime()));
        status.setVisibility(View.GONE);
        score.setVisibility(View.GONE);
        duration.setVisibility(View.GONE);
        AccessChecker.runIfSignedIn(context, featureContext, new Task() {

            @Override
            public void execute() {
                Assessment answerSheet = answerStore.getAssessment(quiz.getIdentity());
                JSONObject answers = answerSheet.getAnswers();
                status.setVisibility(View.VISIBLE);
                // Checks run in order: a completed sheet wins over a closed quiz, then a sheet
                // with no answers hides the status, and only an open, partly answered sheet is
                // marked in progress.
                if (answerSheet.getComplete()){
                    status.setText(labels.getString("assessments.labels.completed"));
                } else if (quiz.isClosed()){
                    status.setText(labels.getString("assessments.labels.closed"));
                } else if (answers.length() == 0 || quiz.isClosed() || answerSheet.getComplete()) {
                   status.setVisibility(View.GONE);
                } else {
                    status.setText(labels.getString("assessments.labels.in_progress"));
                }
                if (answerSheet.getComplete()) {
                    score.setVisibility(View.VISIBLE);
                    // Shows the calculated score over the question count; for example, 7 correct
                    // out of 10 questions reads as the score label followed by "7/10".
                    score.setText(labels.getString("assessments.labels.score") + " " + quiz.calculateScore(answerSheet) + "/" + quiz.getQuestionCount());
                    // Duration is shown only for sheets that recorded a start, and is labelled in
                    // seconds.
                    if (answerSheet.isStarted()) {
                        duration.setVisibility(View.VISIBLE);
                        duration.setText(labels.getString("assessments.labels.duration") + " " + answerSheet.getDuration() + " " + "Seconds");
                    }
                }
            }
        });
        // Closed quizzes are drawn slightly faded at 0.8 opacity; the else branch restores full
        // opacity for a holder bound to a closed quiz before.
        if (quiz.isClosed()) {
            container.setAlpha((float) 0.8);
        } else {
            container.setAlpha((float) 1.0);
        }
    }

    /**
     * Must be called after bind, because bind hides the heading.
     */
    public void setHeading(String heading) {
        this.heading.setVisibility(View.VISIBLE);
        this.heading.setText(heading);
    }
}
