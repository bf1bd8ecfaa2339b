/*
 * Binds each question of a PagedSurvey to a card in a RecyclerView. Each card shows its position
 * as "n of total", the question text, a type label, and either a free-text field or a nested
 * options list. On construction the adapter loads or creates the stored answer sheet for the
 * survey through an AnswerStore. It prefills text answers from that sheet when AccessChecker
 * grants access. The static getters give AnswerTextWatcher and AnswerSaveTask the adapter's
 * survey, sheet, store, context, level and styler; both reach the adapter through
 * QuestionViewHolder.adapter.
 */
package io.aida.plato.activities.surveys.questions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.surveys.OptionsAdapter;
import io.aida.plato.api.AnswerStore;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.SurveyQuestion;
import io.aida.plato.model.PagedSurvey;
import io.aida.plato.model.SurveyAnswer;
import io.aida.plato.model.SurveyAnswerSheet;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.StringUtils;

import app.ids2.ViewIds;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import org.rics.india.R;

public final class QuestionsAdapter extends RecyclerView.Adapter<QuestionsAdapter.QuestionViewHolder> {

    private final Context context;
    private final PagedSurvey survey;
    private final OrganisationKey level;
    private final LayoutInflater inflater;
    private final ThemeStyler styler;
    private final StringResolver textResolver;
    private final String featureId;
    private final AnswerStore answersService;
    /**
     * Loaded once in the constructor; nothing in this class reassigns it.
     */
    private SurveyAnswerSheet surveyAnswers;

    public QuestionsAdapter(Context context, PagedSurvey survey, OrganisationKey level, String featureId) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(survey, "survey");
        Intrinsics.checkParameterIsNotNull(level, "level");
        Intrinsics.checkParameterIsNotNull(featureId, "featureId");
        this.context = context;
        this.survey = survey;
        this.level = level;
        this.featureId = featureId;
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        Intrinsics.checkExpressionValueIsNotNull(layoutInflater, "LayoutInflater.from(context)");
        this.inflater = layoutInflater;
        this.styler = new ThemeStyler(this.context, this.level);
        this.textResolver = new StringResolver(this.context, this.level);
        // findOrCreate runs at construction, so the sheet is read from the store again each time
        // showSurvey builds a new adapter.
        this.answersService = new AnswerStore(this.context, this.featureId, this.level);
        SurveyAnswerSheet storedAnswers = this.answersService.findOrCreate(this.survey.getIdentity());
        Intrinsics.checkExpressionValueIsNotNull(storedAnswers, "surveyAnswersService.get(survey.identity)");
        this.surveyAnswers = storedAnswers;
    }

    /**
     * The static accessors take the adapter as an argument; the watcher and save task call them
     * with holder.adapter rather than keeping their own references.
     */
    public static final Context getContext(QuestionsAdapter adapter) {
        return adapter.context;
    }

    public static final OrganisationKey getLevel(QuestionsAdapter adapter) {
        return adapter.level;
    }

    public static final PagedSurvey getSurvey(QuestionsAdapter adapter) {
        return adapter.survey;
    }

    public static final SurveyAnswerSheet getSurveyAnswers(QuestionsAdapter adapter) {
        return adapter.surveyAnswers;
    }

    public static final AnswerStore getAnswersService(QuestionsAdapter adapter) {
        return adapter.answersService;
    }

    public static final ThemeStyler getStyler(QuestionsAdapter adapter) {
        return adapter.styler;
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");

        // The counter shows position + 1 against getQuestionCount(), so position 0 in a
        // five-question survey reads "1 of 5".
        if(holder.getView().findViewById(ViewIds.question_number) == null) Intrinsics.throwNpe();

        ((TextView) holder.getView().findViewById(ViewIds.question_number)).setText(String.valueOf(position + 1) + " of " + this.survey.getQuestionCount());

        // A new LayoutManager is made on every bind but is only attached in the choice branch, to
        // the nested options list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        SurveyQuestion question = this.survey.getQuestions().get(position);
        // The holder's question is replaced on each bind, and the watcher reads it at edit time,
        // so a recycled card reports edits against the question it now shows.
        holder.setQuestion(question);
        TextView questionView = (TextView) holder.getView().findViewById(ViewIds.question);

        if(questionView == null){
            Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(question, "question");
        questionView.setText(question.getText());

        // Text questions show the edit field and hide the options list; choice questions do the
        // reverse, so each card shows one answer input.
        if (question.isText()) {
            if(((EditText)holder.getView().findViewById(ViewIds.answer_edit)) == null) Intrinsics.throwNpe();
            ((EditText)holder.getView().findViewById(ViewIds.answer_edit)).setVisibility(View.VISIBLE);
            if(((RecyclerView)holder.getView().findViewById(ViewIds.options)) == null) Intrinsics.throwNpe();
            ((RecyclerView)holder.getView().findViewById(ViewIds.options)).setVisibility(View.GONE);
            if((TextView) holder.getView().findViewById(ViewIds.question_type) == null) Intrinsics.throwNpe();
            ((TextView) holder.getView().findViewById(ViewIds.question_type)).setText(textResolver.getString("assessment.labels.text"));
        } else {
            RecyclerView realOptions;
            // The type label comes from the first of single-select or multi-select that holds for
            // the question.
            if (question.isSingleSelect()) {
                if ((TextView) holder.getView().findViewById(ViewIds.question_type) == null) Intrinsics.throwNpe();
                ((TextView) holder.getView().findViewById(ViewIds.question_type)).setText(textResolver.getString("assessment.labels.single_select"));
            } else if (question.isMultiSelect()) {
                if ((TextView) holder.getView().findViewById(ViewIds.question_type) == null) Intrinsics.throwNpe();
                ((TextView) holder.getView().findViewById(ViewIds.question_type)).setText(textResolver.getString("assessment.labels.multi_select"));
            }

            if(((EditText)holder.getView().findViewById(ViewIds.answer_edit)) == null)  Intrinsics.throwNpe();
            ((EditText)holder.getView().findViewById(ViewIds.answer_edit)).setVisibility(View.GONE);

            // Each bind creates a new OptionsAdapter for this question and survey, replacing the
            // one held from any earlier bind of this holder.
            holder.setOptionsAdapter(new OptionsAdapter(this.context, this.level, this.featureId, this.survey, question));
            if(((RecyclerView)holder.getView().findViewById(ViewIds.options)) == null) Intrinsics.throwNpe();
            ((RecyclerView)holder.getView().findViewById(ViewIds.options)).setVisibility(View.VISIBLE);
            realOptions = (RecyclerView) holder.getView().findViewById(ViewIds.options);

            if(realOptions == null) Intrinsics.throwNpe();
            realOptions.setLayoutManager(layoutManager);
            realOptions = (RecyclerView) holder.getView().findViewById(ViewIds.options);
            if(realOptions == null) Intrinsics.throwNpe();
            realOptions.setHasFixedSize(true);
            realOptions = (RecyclerView) holder.getView().findViewById(ViewIds.options);
            if(realOptions == null) Intrinsics.throwNpe();
            realOptions.setAdapter(holder.getOptionsAdapter());
        }

        // Records whether stored answer text was written into the field. When it stays false,
        // leftover text from a recycled card is cleared below.
        boolean prefilled = false;
        // Stored answers are shown only when AccessChecker.hasAccess passes for this context and
        // level; otherwise the field is left to the clearing step.
        if (AccessChecker.hasAccess(this.context, this.level)) {
            if(this.surveyAnswers != null) {
                // A null answer from getAnswer throws here. An answer with empty text leaves
                // prefilled false.
                SurveyAnswer answer = this.surveyAnswers.getAnswer(question.getId());
                Intrinsics.checkExpressionValueIsNotNull(answer, "surveyAnswers.getAnswer(question.id)");
                String answerText = answer.getAnswerText();
                if (StringUtils.isNotEmpty(answerText)) {
                    if(((EditText)holder.getView().findViewById(ViewIds.answer_edit)) == null) Intrinsics.throwNpe();
                    ((EditText)holder.getView().findViewById(ViewIds.answer_edit)).setText(answerText);
                    prefilled = true;
                }
            }
        }
        // Setting text on the field fires its AnswerTextWatcher, so both the prefill above and the
        // clear below go through the same event or save path as typing.
        EditText answerEdit = (EditText) holder.getView().findViewById(ViewIds.answer_edit);
        if (answerEdit == null) Intrinsics.throwNpe();
        // Clearing only when text is present avoids firing the watcher on cards whose field is
        // already empty.
        if (!prefilled && answerEdit.getText().length() > 0) {
            answerEdit.setText("");
        }

    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // The view is inflated with attachToRoot false because RecyclerView adds the item view
        // itself.
        View itemView = this.inflater.inflate(R.layout.survey_questions_item, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(itemView, "inflater.inflate(R.layou\u2026ions_item, parent, false)");
        return new QuestionViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // onBindViewHolder indexes getQuestions() by position, so this count and the question list
        // must agree.
        return this.survey.getQuestionCount();
    }

    /**
     * Each holder keeps its root view, the question bound last and that question's options
     * adapter; these change only through the constructor and setters.
     */
    public final class QuestionViewHolder extends BaseViewHolder {

        // The owning adapter, used by the answer watcher and the save task.
        final QuestionsAdapter adapter = QuestionsAdapter.this;
        private SurveyQuestion question;
        private OptionsAdapter optionsAdapter;
        private View view;

        public final SurveyQuestion getQuestion() {
            return question;
        }

        public final OptionsAdapter getOptionsAdapter() {
            return this.optionsAdapter;
        }

        public final void setOptionsAdapter(OptionsAdapter adapter) {
           optionsAdapter = adapter;
        }

        public final View getView() {
            return this.view;
        }

        /**
         * Applies theme styling once per holder at creation, not on each bind. It sets the card
         * colour on the item, card and text styling for the question, the card colour for the
         * options container, a fallback colour behind the type label, and card text colours on the
         * answer field.
         */
        public void bindViews() {

            QuestionsAdapter.getStyler(QuestionsAdapter.this).applyCardColor(this.itemView);
            if((TextView) this.view.findViewById(ViewIds.question) == null){
                Intrinsics.throwNpe();
            }

            ThemeStyler questionStyler = QuestionsAdapter.getStyler(QuestionsAdapter.this);
            LinearLayout questionContainer = (LinearLayout) this.view.findViewById(ViewIds.question_container);
            TextView[] questionViews = new TextView[]{(TextView) this.view.findViewById(ViewIds.question)};
            questionStyler.applyCardAndTexts(questionContainer, Arrays.asList(questionViews), new ArrayList());
            QuestionsAdapter.getStyler(QuestionsAdapter.this).applyCardColor((LinearLayout)this.view.findViewById(ViewIds.options_container));
            if(((RelativeLayout)this.view.findViewById(ViewIds.question_type_container)) == null) Intrinsics.throwNpe();

            ((RelativeLayout)this.view.findViewById(ViewIds.question_type_container)).setBackgroundColor(QuestionsAdapter.getStyler(QuestionsAdapter.this).fallbackColor8());

            ThemeStyler answerStyler = QuestionsAdapter.getStyler(QuestionsAdapter.this);
            if(((EditText)this.view.findViewById(ViewIds.answer_edit)) == null) Intrinsics.throwNpe();
            TextView[] answerViews = new TextView[]{(EditText)this.view.findViewById(ViewIds.answer_edit)};
            answerStyler.applyCardTextColors(Arrays.asList(answerViews));
        }

        public QuestionViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            this.view = view;

            // One watcher is added per holder at creation and onBindViewHolder adds none, so a
            // recycled card does not collect extra listeners.
            if(((EditText)this.view.findViewById(ViewIds.answer_edit)) == null) Intrinsics.throwNpe();

            ((EditText)this.view.findViewById(ViewIds.answer_edit)).addTextChangedListener(new AnswerTextWatcher(QuestionViewHolder.this));
            // bindViews must run after view is assigned, since it looks up every child through
            // this.view.
            bindViews();
        }

        public void setQuestion(SurveyQuestion question) {
            this.question = question;
        }
    }
}
