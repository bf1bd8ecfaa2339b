/*
 * Shows one question page of a paged survey and collects its answer. Each lifecycle hook has its
 * own part: onCreate rebuilds the survey and question from the arguments, onLoadContent looks up
 * the views, setupViews binds the question, and onRefreshContent applies the theme colors. Text
 * questions use an edit field; all other types use an OptionsAdapter list. saveAnswer posts the
 * text answers of anonymous surveys as a SurveyAnswerEvent, and saves other surveys through
 * SaveAnswerCallback into the local AnswerStore. Question audio plays from a file in the feature
 * directory and is released when the fragment is destroyed.
 */
package io.aida.plato.activities.surveys;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import io.aida.plato.api.AnswerStore;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.components.aspectviews.AspectImageView;
import io.aida.plato.components.aspectviews.ImageViewTarget;
import io.aida.plato.model.SurveyQuestion;
import io.aida.plato.model.PagedSurvey;
import io.aida.plato.model.SurveyAnswerSheet;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.FileUtils;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.json.JsonUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

import de.greenrobot.event.EventBus;
import net.audioplayer.widget.AudioPlayer;

public class SurveyQuestionFragment extends BaseStarterFragment implements SurveyQuestionView {
    /**
     * Package-visible so that SaveAnswerCallback can read the typed text.
     */
    EditText answerEdit;
    private ImageView helpIcon;
    private AspectImageView contentImage;
    private RelativeLayout typeContainer;
    private RecyclerView optionsList;
    private OptionsAdapter optionsAdapter;
    private LinearLayout questionContainer;
    private LinearLayout optionsContainer;
    private LinearLayout audioContainer;
    private TextView questionText;
    private TextView numberText;
    private TextView typeText;
    /**
     * SaveAnswerCallback reads question, survey and answerStore directly.
     */
    SurveyQuestion question;
    PagedSurvey survey;
    private String featureId;
    /**
     * The page index in the pager; it counts the cover page when the survey has one.
     */
    private int position;
    private AudioPlayer audioPlayer;
    AnswerStore answerStore;
    protected StringResolver labels;

    /**
     * Load the stored answer for this survey.
     */
    final SurveyAnswerSheet loadAnswer() {
        // Opens a store on each call, so the returned sheet reflects the latest save.
        final AnswerStore answerStore = new AnswerStore(this.getActivity(), this.featureId, this.level);
        return answerStore.findOrCreate(this.survey.getSurveyId());
    }

    /**
     * Bind the question to the views.
     */
    private void bindQuestion() {
        // Audio starts by itself only on the page at position 0.
        if (0 == this.position) {
            this.loadAudio();
        }
        // With a cover page, position 1 shows "1 of N"; without a cover, position 0 does.
        this.numberText.setText(
                String.valueOf(this.position + 1 - (this.survey.hasCover() ? 1 : 0)) + " of " + this.survey.getQuestionCount());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        // Image-choice options are laid out in a grid of three columns; every other type uses a
        // vertical list.
        if (this.question.isImageChoice()) {
            layoutManager = new GridLayoutManager(getActivity(), 3);
        }

        if (StringUtils.isNotEmpty(this.question.getContentImageUrl())) {
            this.contentImage.setVisibility(View.VISIBLE);
            Picasso.get()
                    .load(this.question.getContentImageUrl())
                    .into(new ImageViewTarget(this.getActivity(), this.contentImage, true));
        } else {
            this.contentImage.setVisibility(View.GONE);
        }

        this.questionText.setText(this.question.getText());
        if (this.question.isText()) {
            this.answerEdit.setVisibility(View.VISIBLE);
            this.optionsList.setVisibility(View.GONE);
            this.typeText.setText(this.labels.getString("assessment.labels.text"));
        } else {
            // Image-choice questions get no type label here, so typeText keeps the text it already
            // has.
            if (this.question.isSingleSelect()) {
                this.typeText.setText(this.labels.getString("assessment.labels.single_select"));
            } else if (this.question.isMultiSelect()) {
                this.typeText.setText(this.labels.getString("assessment.labels.multi_select"));
            }
            this.answerEdit.setVisibility(View.GONE);
            this.optionsAdapter = new OptionsAdapter(
                    this.getActivity(), this.level, this.featureId, this.survey, this.question);
            this.optionsList.setVisibility(View.VISIBLE);
            this.optionsList.setLayoutManager(layoutManager);
            this.optionsList.setHasFixedSize(true);
            // The adapter is wrapped by the inherited createAdapter before it is set on the list.
            this.optionsList.setAdapter(createAdapter(this.optionsAdapter));
        }
        // The prefill runs only with access. answerEdit receives the stored text even when it is
        // hidden for a choice question.
        if (AccessChecker.hasAccess(getActivity(), this.level)) {
            // Prefill the answers if this is an edit.
            final SurveyAnswerSheet answer = this.loadAnswer();
            if (null != answer) {
                final String answerText = answer.getAnswer(this.question.getId()).getAnswerText();
                if (StringUtils.isNotEmpty(answerText)) {
                    this.answerEdit.setText(answerText);
                }
            }
        }
    }

    @Override
    public boolean saveAnswer() {
        // Nothing is saved until isReady passes, and the method returns false in every case.
        if (isReady()) {
            if (this.survey.isAnonymous()) {
                // Closed anonymous surveys post nothing. For anonymous choice questions,
                // OptionClickListener posts the events instead.
                if (!this.survey.isClosed()) {
                    if (this.question.isText()) {
                        EventBus.getDefault().post(
                                new SurveyAnswerEvent(this.question.getId(), this.answerEdit.getText().toString()));
                    }
                }
            } else {
                AccessChecker.checkAccess(getActivity(), this.level, new SaveAnswerCallback(this));
            }
        }
        return false;
    }

    @Override
    public String getQuestionId() {
        return this.question.getId();
    }

    @Override
    public void releaseAudio() {
        // The null check makes a second call do nothing, and clearing the field lets loadAudio
        // start from scratch.
        if (null != this.audioPlayer) {
            this.audioPlayer.stop();
            this.audioPlayer.release();
            this.audioPlayer = null;
        }
    }

    @Override
    protected void setupViews() {
        // Binds the question before showContent, so the content is filled in by the time it is
        // shown.
        this.bindQuestion();
        this.showContent();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        this.featureId = arguments.getString("feature_id");
        // The survey arrives as a JSON string and is rebuilt here, so each page holds its own
        // PagedSurvey instance.
        this.survey = new PagedSurvey(JsonUtils.parseObject(arguments.getString("survey")));
        final String questionId = arguments.getString(("question_id"));
        this.position = arguments.getInt("position");
        // The question is found by the question_id argument. The position argument only feeds the
        // page number and the audio start.
        this.question = this.survey.getQuestions().findQuestion(questionId);
        // level is inherited from BaseStarterFragment and keys the store and the label resolver.
        this.answerStore = new AnswerStore(this.getActivity(), this.featureId, this.level);
        this.labels = new StringResolver(this.getActivity(), this.level);
    }

    @Override
    public void onDestroy() {
        // Release the audio
        this.releaseAudio();
        // Audio is released before the base class teardown runs.
        super.onDestroy();
    }

    @Override
    public void onLoadStart() {
        // Anonymous surveys keep the text field enabled even when closed.
        if (!this.survey.isAnonymous()) {
            final SurveyAnswerSheet answer = this.loadAnswer();
            // Locks the text field when the survey is closed or the stored sheet is complete. This
            // needs answerEdit to have been found by onLoadContent.
            if (this.survey.isClosed() || answer.isComplete()) {
                this.answerEdit.setEnabled(false);
            }
        }
    }

    @Override
    public void onLoadContent() {
        // The views are looked up once here, then used by binding, theming and saving.
        this.questionText = getView().findViewById(R.id.question);
        this.numberText = getView().findViewById(R.id.question_number);
        this.typeText = getView().findViewById(R.id.question_type);
        this.helpIcon = getView().findViewById(R.id.help);
        this.contentImage = getView().findViewById(R.id.content_image);
        this.optionsList = getView().findViewById(R.id.options);
        this.questionContainer = getView().findViewById(R.id.question_container);
        this.optionsContainer = getView().findViewById(R.id.options_container);
        this.answerEdit = getView().findViewById(R.id.answer_edit);
        this.typeContainer = getView().findViewById(R.id.question_type_container);
        this.audioContainer = getView().findViewById(R.id.audio_player_container);
    }

    @Override
    public void onRefreshContent() {
        // Uses the inherited levelHelper to color the background, the question card, the type
        // strip, the answer text and the help icon.
        this.levelHelper.applyGradientBackground(getView());
        this.levelHelper.applyCardAndTexts(
                this.questionContainer,
                Arrays.asList(this.questionText, this.numberText),
                new ArrayList<>()
        );
        this.typeContainer.setBackgroundColor(this.levelHelper.fallbackColor8());
        this.levelHelper.applyCardTextColors(Arrays.<TextView>asList(answerEdit));
        this.helpIcon.setImageBitmap(ImageUtils.tintedBitmap(this.getActivity(), R.drawable.help, this.levelHelper.textOnCardColor()));
        this.levelHelper.applyBackgroundAndTexts(getView(), Arrays.asList(this.typeText), new ArrayList<>());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.survey_question;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void loadAudio() {
        if (StringUtils.isNotEmpty(this.question.getAudioUrl())) {
            this.audioContainer.setVisibility(View.VISIBLE);
            final AudioPlayer audioPlayer = new AudioPlayer();
            try {
                // The audio is read from a local file in the feature directory, named by
                // getAudioFileName. If that file does not exist, nothing plays.
                final File file = new File(FileUtils.getFeatureDirectory(this.getActivity(), this.level, this.featureId), this.question.getAudioFileName());
                if (file.exists()) {
                    audioPlayer.prepare(this.getActivity(), Uri.fromFile(file));
                    audioPlayer.attachUi(this.audioContainer, this.getLayoutInflater());
                    // Any earlier player is stopped and released before the new one replaces it,
                    // so only one player is kept.
                    if (null != this.audioPlayer) {
                        /// Destroy the old audio player.
                        this.audioPlayer.stop();
                        this.audioPlayer.release();
                        this.audioPlayer = null;
                    }
                    this.audioPlayer = audioPlayer;
                    this.audioPlayer.play();
                }
            } catch (IOException e) {
                // An IOException raised in this block is rethrown as an unchecked exception.
                throw new RuntimeException(e);
            }
        }
    }
}
