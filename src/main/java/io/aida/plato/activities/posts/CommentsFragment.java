/*
 * Shows the comment thread for one item and keeps it in step with comment events from the event
 * bus. onCreate reads the arguments and picks a comment repository by item type. onLoadContent
 * binds the views, onRefreshContent applies theme colours and the localized hint, and onLoadStart
 * wires the editor and disables it for users without an attendee identity. Each onShow calls
 * reload, which hides the list behind a spinning overlay and asks the repository for comments
 * through CommentsLoadCallback. showComments builds an adapter that later onEvent calls update in
 * place.
 */
package io.aida.plato.activities.posts;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pnikosis.materialishprogress.ProgressWheel;

import io.aida.plato.AppPreferences;
import io.aida.plato.api.BlogInteractionRepository;
import io.aida.plato.api.CommentRepository;
import io.aida.plato.api.NotificationApi;
import io.aida.plato.api.PostRepository;
import io.aida.plato.api.LikeStore;
import io.aida.plato.api.PrivateMessageCommentRepository;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.model.PostComment;
import io.aida.plato.model.CommentList;
import io.aida.plato.util.json.JsonUtils;

import java.util.Arrays;

import de.greenrobot.event.EventBus;
import org.rics.india.R;

public class CommentsFragment extends BaseStarterFragment {

    /**
     * Bound in onLoadContent. reload, onRefreshContent, showComments and onLoadStart all read
     * these views, so they rely on that binding having happened first.
     */
    RecyclerView list;
    ProgressWheel postingProgress;
    EditText commentEdit;
    View overlay;
    /**
     * type selects the repository in onCreate, and identity is the key passed to fetchComment on
     * every reload.
     */
    String type;
    String identity;
    CommentRepository loader;
    StringResolver localizer;
    private View editContainer;
    /**
     * Stays null until the first showComments, so onEvent ignores comment events that arrive
     * before then.
     */
    private CommentAdapter adapter;
    private String featureId;
    private ProgressWheel overlayProgress;
    /**
     * Read from the "votable" argument, false when absent, and passed through to each
     * CommentAdapter.
     */
    private boolean votable;

    @Override
    protected int getLayoutId() {
        return R.layout.post_comments;
    }

    /**
     * Hides the list and shows the spinning overlay before fetching, so old rows stay hidden while
     * the request runs. The callback is given this fragment to act on the result.
     */
    final void reload() {
        list.setVisibility(View.GONE);
        overlay.setVisibility(View.VISIBLE);
        overlayProgress.spin();

        loader.fetchComment(identity, new CommentsLoadCallback(this));
    }

    @Override
    protected void setupViews() {
        showContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();

        localizer = new StringResolver(getActivity(), level);

        type = arguments.getString("type");
        identity = arguments.getString("identity");
        featureId = arguments.getString("feature_id");
        votable = arguments.getBoolean("votable", false);

        // Five type strings map to a repository. Each repository takes the level, and all but
        // PrivateMessage and Notification also take featureId. Any other type leaves loader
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
    public void onDestroyView() {
        // Pairs with the register call in onViewCreated, so each view lifetime holds one
        // subscription. EventBus refuses to register a subscriber that is already registered.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * EventBus delivers each posted ContentEvent here. Only type "Comment" is acted on: its text
     * is parsed as a JSON object into a PostComment and handed to the adapter's replaceItem. Other
     * types, such as the "Post" events from PostSaveCallback, change nothing.
     */
    public void onEvent(ContentEvent event) {
        PostComment comment = null;
        if (event.type.equals("Comment")) {
            comment = new PostComment(JsonUtils.parseObject(event.text));
        }

        if (adapter != null && comment != null) {
            adapter.replaceItem(comment);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onShow() {
        // Every show fetches again, rebuilding the list from the repository's result.
        reload();
    }

    @Override
    public void onLoadContent() {
        list = (RecyclerView) getView().findViewById(R.id.list);
        overlay = getView().findViewById(R.id.overlay);
        commentEdit = (EditText) getView().findViewById(R.id.comment_edit);
        postingProgress = (ProgressWheel) getView().findViewById(R.id.posting_progress);
        overlayProgress = (ProgressWheel) getView().findViewById(R.id.overlay_progress);
        editContainer = getView().findViewById(R.id.edit_container);
    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyGradientBackground(getView());

        levelHelper.applyCardColor(editContainer);
        // applyCardTextColors takes a list, so the single edit field is wrapped in a one-element
        // list.
        levelHelper.applyCardTextColors(Arrays.asList(new TextView[]{commentEdit}));
        postingProgress.setBarColor(levelHelper.primaryColor());

        // This hint and the login hint set in onLoadStart write to the same field, so whichever
        // runs last is the one shown.
        commentEdit.setHint(localizer.getString("comment.labels.comments_hint"));
    }

    /**
     * Builds a new layout manager and adapter on every call, replacing any earlier adapter, and
     * wraps the adapter with createAdapter before attaching it. setHasFixedSize(true) tells the
     * RecyclerView that its own size does not depend on the adapter's contents.
     */
    void showComments(CommentList comments) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        adapter = new CommentAdapter(getActivity(), level, comments, featureId, votable);
        list.setLayoutManager(layoutManager);
        list.setHasFixedSize(true);
        list.setAdapter(createAdapter(adapter));
    }

    @Override
    public void onLoadStart() {
        postingProgress.setVisibility(View.GONE);

        // The editor action listener gets this fragment as its owner.
        commentEdit.setOnEditorActionListener(new CommentEditorActionListener(this));

        // Without a stored attendee identity for this level, the field is disabled and its hint
        // asks the user to log in.
        if (! AppPreferences.hasAttendeeIdentity(getActivity(), level)) {
            commentEdit.setEnabled(false);
            commentEdit.setHint(localizer.getString("comment.message.login_to_post"));
        }
    }
}
