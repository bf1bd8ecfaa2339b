/*
 * Lists the lessons of one feature with paging and pull-to-refresh. populateList loads all lessons
 * through LessonsListCallback, which builds the adapter. onShow and each refresh fetch again
 * through LessonsRefreshCallback, which repopulates only when the list changed. While the view
 * exists the fragment listens on the EventBus and, for a lesson content event, swaps in the lesson
 * with the same id.
 */
package io.aida.plato.lessons;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.api.LessonRepository;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.ContentList;
import io.aida.plato.model.Lesson;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.util.json.JsonUtils;
import io.aida.plato.util.views.RecyclerViewUtils;

import org.rics.india.R;

import de.greenrobot.event.EventBus;

public class LessonsFragment extends BaseStarterFragment {

    String feature;
    ContentList lessons;
    RecyclerView recyclerView;
    LessonsAdapter adapter;
    LessonRepository dataLoader;

    final void populateList() {
        dataLoader.loadAll(new LessonsListCallback(this, this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lessons;
    }

    @Override
    protected void setupViews() {
        populateList();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The feature id comes from the fragment arguments and scopes the repository, and later
        // the adapter.
        feature = getArguments().getString("feature_id");
        dataLoader = new LessonRepository(getActivity(), feature, level);
    }


    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onEvent(ContentEvent event) {
        // Events that arrive before the adapter exists are ignored.
        if (adapter != null && event.type.equals("Lesson")) {
            Lesson lesson = new Lesson(JsonUtils.parseObject(event.text));
            adapter.replaceMatching(lesson, new SameIdComparator(this));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onShow() {
        // Passes no refresh handler; LessonsRefreshCallback skips the completion call when it is
        // null.
        this.onRefreshComplete((RefreshCompleteHandler)null);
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
        eventHandler.attach(this, levelHelper);
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler refreshCompleteHandler) {
        // The handler, if any, is notified when the fetch returns, whether or not it succeeded.
        dataLoader.fetch(new LessonsRefreshCallback(this, refreshCompleteHandler));
    }
}
