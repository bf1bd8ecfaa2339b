package io.aida.plato.activities.agenda;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pnikosis.materialishprogress.ProgressWheel;

import io.aida.plato.api.QuestionRepository;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.model.EventSession;
import io.aida.plato.model.QuestionList;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.TaskRunner;
import io.aida.plato.util.json.JsonUtils;

import java.util.Arrays;

import org.rics.india.R;

/**
 * Shows one session's questions and an input for posting new ones. onCreate reads the feature id
 * and session JSON from the arguments and builds the repository and StringResolver for the level.
 * onLoadContent finds the views, and onRefreshContent styles them and sets the hint. onLoadStart
 * hides the posting progress and lets AccessChecker choose between enabling or disabling the
 * input. Questions are loaded in setupViews and fetched again on each onShow.
 */
public class QuestionsFragment extends BaseStarterFragment {
    QuestionsAdapter adapter;
    QuestionRepository presenter;
    RecyclerView questionList;
    ProgressWheel postingProgress;
    EditText questionInput;
    protected StringResolver translator;
    private EventSession session;
    private View inputContainer;
    QuestionList filterState = new QuestionList();

    final void loadQuestions() {
        // Results go to QuestionsLoadCallback, which receives this fragment twice.
        this.presenter.loadAll(new QuestionsLoadCallback(this, this));
    }

    @Override
    protected void setupViews() {
        this.loadQuestions();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        // getArguments() is dereferenced directly, so the fragment must be created with arguments
        // holding feature_id and session.
        String featureId = args.getString("feature_id");
        this.session = new EventSession(JsonUtils.parseObject(args.getString("session")));
        // Uses level after super.onCreate, so the base class must have it set by then.
        this.presenter = new QuestionRepository(this.getActivity(), featureId, this.session.getIdentity(), this.level);
        this.translator = new StringResolver(this.getActivity(), this.level);
    }

    @Override
    public void onPause() {
        // The keyboard is hidden before the superclass's pause handling runs.
        TaskRunner.run(new HideKeyboardTask(this));
        super.onPause();
    }

    @Override
    public void onShow() {
        // Each show fetches again through QuestionListListener, in addition to the loadAll in
        // setupViews.
        this.presenter.fetch(new QuestionListListener(this));
    }

    /**
     * onRefreshContent and onLoadStart dereference these fields, so the views must be found first.
     */
    @Override
    public void onLoadContent() {
        this.questionInput = (EditText) this.getView().findViewById(R.id.question_edit);
        this.questionList = (RecyclerView) this.getView().findViewById(R.id.list);
        this.postingProgress = (ProgressWheel) this.getView().findViewById(R.id.posting_progress);
        this.inputContainer = this.getView().findViewById(R.id.question_edit_container);
    }

    @Override
    public void onRefreshContent() {
        this.levelHelper.applyCardColor(this.inputContainer);
        this.levelHelper.applyCardTextColors(Arrays.asList(new TextView[]{this.questionInput}));
        // The progress wheel takes the card text color, so it matches the input drawn on the card.
        this.postingProgress.setBarColor(this.levelHelper.textOnCardColor());
        this.questionInput.setHint(this.translator.getString("session.labels.q_and_a_hint"));
    }

    @Override
    public void onLoadStart() {
        this.postingProgress.setVisibility(View.GONE);
        // The first task attaches the editor action listener, and the second disables the input
        // with a login hint.
        AccessChecker.checkAccess(this.getActivity(), this.level, new SetEditorActionTask(this), new DisableQuestionInputTask(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.session_questions;
    }
}
