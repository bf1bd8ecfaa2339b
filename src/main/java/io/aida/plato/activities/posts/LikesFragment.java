/*
 * Shows the people who liked one item. It uses the same type-to-repository choice as the comments
 * screen but has no input field. onCreate reads the arguments and picks the repository, and
 * onLoadContent binds the list and overlay. Each onShow calls reload, which hides the list behind
 * a spinning overlay and fetches likes via LikesCallback. On success, the callback reveals the
 * list and calls showLikes, which installs a new UserCardAdapter.
 */
package io.aida.plato.activities.posts;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pnikosis.materialishprogress.ProgressWheel;

import io.aida.plato.activities.connects.UserCardAdapter;
import io.aida.plato.api.BlogInteractionRepository;
import io.aida.plato.api.CommentRepository;
import io.aida.plato.api.NotificationApi;
import io.aida.plato.api.PostRepository;
import io.aida.plato.api.LikeStore;
import io.aida.plato.api.PrivateMessageCommentRepository;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.model.AttendeeArrayList;

import org.rics.india.R;

public class LikesFragment extends BaseStarterFragment {

    /**
     * Package-visible so that LikesCallback can switch their visibility when the result arrives.
     */
    RecyclerView list;
    View overlay;

    private CommentRepository loader;
    private String type;
    private String identity;
    private String featureId;
    private UserCardAdapter adapter;
    private ProgressWheel overlayProgress;

    @Override
    protected int getLayoutId() {
        return R.layout.likes;
    }

    /**
     * Relies on onLoadContent having bound list, overlay and overlayProgress. The list stays
     * hidden until LikesCallback succeeds.
     */
    private void reload() {
        list.setVisibility(View.GONE);
        overlay.setVisibility(View.VISIBLE);
        overlayProgress.spin();

        loader.fetchComments(identity, new LikesCallback(this));
    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyGradientBackground(getView());
    }

    @Override
    protected void setupViews() {
        showContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();

        stringResolver = new StringResolver(getActivity(), level);

        type = arguments.getString("type");
        identity = arguments.getString("identity");
        featureId = arguments.getString("feature_id");

        // Uses the same five type strings as CommentsFragment; any other type leaves loader
        // unassigned.
        switch (type) {
            case "Post":
                loader = new PostRepository(getActivity(), level, featureId);
                break;
            case "PrivateMessage":
                loader = new PrivateMessageCommentRepository(getActivity(), level);
                break;
            case "Presentation":
                loader = new LikeStore(getActivity(), level, featureId);
                break;
            case "Blog":
                loader = new BlogInteractionRepository(getActivity(), level, featureId);
                break;
            case "Notification":
                loader = new NotificationApi(getActivity(), level);
                break;
        }
    }

    @Override
    protected void onShow() {
        reload();
    }

    @Override
    public void onLoadContent() {
        list = (RecyclerView) getView().findViewById(R.id.list);
        overlay = getView().findViewById(R.id.overlay);
        overlayProgress = (ProgressWheel) getView().findViewById(R.id.overlay_progress);
    }

    /**
     * Creates a new layout manager and adapter on each call. The adapter gets null as its last
     * argument and is wrapped by createAdapter before it is attached.
     */
    void showLikes(AttendeeArrayList likes) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        adapter = new UserCardAdapter(getActivity(), likes, level, null);
        list.setLayoutManager(layoutManager);
        list.setHasFixedSize(true);
        list.setAdapter(createAdapter(adapter));
    }

    /**
     * Nothing to prepare at load start, since this screen has no editor.
     */
    @Override
    public void onLoadStart() {}

}
