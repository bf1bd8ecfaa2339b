/*
 * Shows the questions for one event and lets users post a new one. onCreate reads the event from
 * its JSON argument and builds the question API and string resolver for the inherited level.
 * setupViews then loads the full list, and each onShow fetches again through ItemChangeCallback.
 * bindViews looks up the list, input, progress wheel and input card. onLoadStart and
 * onRefreshContent use those views, so they rely on bindViews having run first. onLoadStart hands
 * AccessChecker two input setups, and onRefreshContent recolours the input card and sets its
 * translated hint.
 */
package io.aida.plato.activities.event_calendars;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pnikosis.materialishprogress.ProgressWheel;

import io.aida.plato.api.EventQuestionApi;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.model.Event;
import io.aida.plato.model.QuestionList;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.json.JsonUtils;

import java.util.Arrays;

import org.rics.india.R;

/**
 * Questions asked about one event: the list, and an input that posts a new question for signed-in
 * users. Arguments: "level", "feature_id" and the "event" JSON.
 */
public class EventQuestionsFragment extends BaseStarterFragment {

    QuestionList questions = new QuestionList();

    EventCardAdapter adapter;

    RecyclerView listView;

    EditText questionInput;

    ProgressWheel progressView;

    StringResolver translations;

    EventQuestionApi questionsApi;

    private View inputContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the "event" argument. The parsed event is kept only long enough to give its
        // identity to the question API.
        Event event = new Event(JsonUtils.parseObject(getArguments().getString("event")));
        questionsApi = new EventQuestionApi(getActivity(), featureId, event.getIdentity(), level);
        translations = new StringResolver(getActivity(), level);
    }

    void loadQuestions() {
        questionsApi.loadAll(new CalendarListCallback(this, this));
    }

    @Override
    protected void setupViews() {
        loadQuestions();
    }

    @Override
    protected void onShow() {
        questionsApi.fetch(new ItemChangeCallback(this));
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        listView = (RecyclerView) getView().findViewById(R.id.list);
        questionInput = (EditText) getView().findViewById(R.id.question_edit);
        progressView = (ProgressWheel) getView().findViewById(R.id.posting_progress);
        inputContainer = getView().findViewById(R.id.question_edit_container);
    }

    @Override
    public void onLoadContent() {
    }

    @Override
    public void onLoadStart() {
        // The posting wheel is hidden again each time loading begins.
        progressView.setVisibility(View.GONE);
        // The input is configured through whichever of the two setups AccessChecker invokes for
        // this level.
        AccessChecker.checkAccess(getActivity(), level, new QuestionInputSetup(this), new DisableInputSetup(this));
    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyCardColor(inputContainer);
        levelHelper.applyCardTextColors(Arrays.asList(new TextView[]{questionInput}));
        progressView.setBarColor(levelHelper.textOnCardColor());
        // The hint text is looked up by key in the level's translations.
        questionInput.setHint(translations.getString("session.labels.q_and_a_hint"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.session_questions;
    }
}
