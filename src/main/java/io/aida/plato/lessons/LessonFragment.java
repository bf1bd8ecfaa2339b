/*
 * Shows one lesson, chosen by itemId2, as a list of its presentations, assessments and surveys.
 * setupViews loads all lessons through LessonsLoadCallback, which picks this lesson and calls
 * populateList. setRetryVisible fetches the lesson by key through LessonLoadCallback, which
 * repopulates the list only when the lesson changed. onShow runs an access check that pulls all
 * assessments for the feature. While the view exists the fragment is registered on the EventBus,
 * and an assessment or survey content event replaces the matching item in the adapter.
 */
package io.aida.plato.lessons;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.api.LessonRepository;
import io.aida.plato.model.Lesson;
import io.aida.plato.model.LessonItem;
import io.aida.plato.model.AssessmentQuiz;
import io.aida.plato.model.PagedSurvey;
import io.aida.plato.base.LoadingFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.json.JsonUtils;
import io.aida.plato.util.views.RecyclerViewUtils;

import org.rics.india.R;

import de.greenrobot.event.EventBus;

public class LessonFragment extends LoadingFragment {

    private RecyclerView recyclerView;
    private LessonAdapter adapter;

    private LessonRepository dataLoader;

    /**
     * Package-visible so the load callbacks can set it; a non-null adapter means populateList has
     * run with it set.
     */
    Lesson lesson;

    final void populateList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // A new adapter is built on every call, so the whole list is rebuilt whenever the lesson
        // changes.
        adapter = new LessonAdapter(getActivity(), this.level, featureId2, lesson.getLessonItems());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // The base class's createAdapter wraps the lesson adapter before it is attached.
        RecyclerView.Adapter<?> refreshingAdapter = createAdapter(adapter);

        recyclerView.setAdapter(refreshingAdapter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.lesson;
    }

    @Override
    protected void setupViews() {
        // Loads every lesson of the feature; LessonsLoadCallback then picks out this one by
        // itemId2.
        dataLoader.loadAll(new LessonsLoadCallback(this, this));

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Both are created after super.onCreate; each uses level, and dataLoader also uses
        // featureId2.
        stringResolver = new StringResolver(getActivity(), level);
        dataLoader = new LessonRepository(getActivity(), featureId2, level);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onViewCreated, so events stop reaching the fragment once
        // its view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    public void onEvent(ContentEvent event) {
        // event.text is parsed into the model type the lesson holds and matched with equals; only
        // the first matching item is replaced.
        if (event.type.equals("Assessment")) {
            AssessmentQuiz quiz2 = new AssessmentQuiz(JsonUtils.parseObject(event.text));

            // Events that arrive before populateList has built the adapter are dropped.
            if (adapter != null) {
                for (LessonItem lessonItem: lesson.getLessonItems()) {
                    if (lessonItem.isAssessment() && lessonItem.getAssessment().equals(quiz2)){
                        adapter.replaceItem(lessonItem);
                        return;
                    }
                }

            }

        }else if (event.type.equals("Survey")) {
            PagedSurvey survey2 = new PagedSurvey(JsonUtils.parseObject(event.text));

            if (adapter != null) {
                for (LessonItem lessonItem: lesson.getLessonItems()) {
                    if (lessonItem.isSurvey() && lessonItem.getSurvey().equals(survey2)){
                        adapter.replaceItem(lessonItem);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }


    @Override
    public void onShow() {
        // LoadLessonTask is handed to the access check for this level.
        AccessChecker.checkAccess(getActivity(), this.level, new LoadLessonTask(this));
    }

    @Override
    public void onLoadContent() {
        recyclerView = (RecyclerView) getView().findViewById(R.id.list);
        getView().findViewById(R.id.loading_container).setVisibility(View.GONE);
        RecyclerViewUtils.configure(recyclerView);
    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyGradientBackground(getView());
    }


    @Override
    public void onLoadStart() {
    }

    @Override
    protected void setRetryVisible(boolean reloadRemote) {
        // With reloadRemote true, the loading overlay and spinning wheel are shown first. Either
        // way the lesson is then fetched by key, and the flag tells LessonLoadCallback whether to
        // manage the overlays.
        if(reloadRemote){
            retryOverlay.setVisibility(View.GONE);
            loadingOverlay.setVisibility(View.VISIBLE);
            progressWheel2.spin();
        }

        dataLoader.fetchByKey(itemId2, new LessonLoadCallback(this, reloadRemote));
    }
}
