/*
 * Shows a comment editor with speak and post icons, themed through levelHelper. Views are found
 * through findView, which caches each lookup by id until the view is destroyed. onLoadStart wires
 * the speak icon to the permission flow and the post icon to postComment, while onRefreshContent
 * applies colours and icons. The fragment listens on EventBus only between onViewCreated and
 * onDestroyView.
 */
package io.aida.plato.voicecomment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.ids2.ViewIds;

import com.pnikosis.materialishprogress.ProgressWheel;

import de.greenrobot.event.EventBus;

import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.activities.posts.ItemEvent;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.ImageUtils;

import java.util.Arrays;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.rics.india.R;

public final class VoiceCommentFragment extends BaseStarterFragment {

    /**
     * Read from the "feature_id" argument in onCreate.
     */
    private String featureId5;
    private Bitmap speakIcon;
    private Bitmap postIcon;
    /**
     * Maps each view id to the View found for it; created lazily by findView and emptied by
     * clearViewCache.
     */
    private HashMap viewCache;

    /**
     * Static bridge that lets SpeakPermissionListener reach the private resetState.
     */
    public static final void onAudioPermissionGranted(VoiceCommentFragment fragment) {
        fragment.resetState();
    }

    /**
     * setupViews routes here, and it only calls showContent.
     */
    private final void refreshView() {
        showContent();
    }

    /**
     * Re-tints both icons with the current card text colour and reapplies card colours to the edit
     * container, the edit text and the progress wheel. It needs an attached activity and a created
     * view; a missing activity or a missing edit text, icon or wheel throws NullPointerException.
     */
    @Override
    public void onRefreshContent() {
        levelHelper.applyGradientBackground(getView());
        FragmentActivity host = this.getActivity();
        if (host == null) {
            Intrinsics.throwNpe();
        }
        speakIcon = ImageUtils.tintedBitmap(host, R.drawable.mic, this.levelHelper.textOnCardColor());
        FragmentActivity host2 = this.getActivity();
        if (host2 == null) {
            Intrinsics.throwNpe();
        }
        postIcon = ImageUtils.tintedBitmap(host2, R.drawable.play_filled, this.levelHelper.textOnCardColor());
        ThemeStyler styler = this.levelHelper;
        RelativeLayout editContainer = (RelativeLayout) findView(ViewIds.edit_container);
        styler.applyCardColor(editContainer);
        styler = this.levelHelper;
        TextView[] textViews = new TextView[1];
        EditText commentEdit = (EditText) findView(ViewIds.comment_edit);
        if (commentEdit == null) {
            Intrinsics.throwNpe();
        }
        textViews[0] = commentEdit;
        styler.applyCardTextColors(Arrays.asList(textViews));

        ImageView ivSpeak = (ImageView) findView(ViewIds.speak);
        if (ivSpeak == null) {
            Intrinsics.throwNpe();
        }
        ivSpeak.setImageBitmap(speakIcon);

        ImageView ivPost = (ImageView) findView(ViewIds.post);
        if (ivPost == null) {
            Intrinsics.throwNpe();
        }
        ivPost.setImageBitmap(postIcon);

        ProgressWheel postingProgress = (ProgressWheel) findView(ViewIds.posting_progress);
        if (postingProgress == null) {
            Intrinsics.throwNpe();
        }
        ThemeStyler themer = this.levelHelper;
        postingProgress.setBarColor(themer.textOnCardColor());
    }

    @Override
    protected void setupViews() {
        refreshView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before creation or a NullPointerException is thrown; a missing
        // "feature_id" key leaves featureId5 null.
        Bundle args = this.getArguments();
        if (args == null) {
            Intrinsics.throwNpe();
        }
        featureId5 = args.getString("feature_id");
    }

    /**
     * ContentEvent and ItemEvent are received while registered but cause no change.
     */
    public final void onEvent(ContentEvent event) {
    }

    public final void onEvent(ItemEvent event) {
    }

    /**
     * Mirrors the EventBus call made in onViewCreated. The view cache is cleared after super so views
     * from the destroyed hierarchy are never returned once a new view is created.
     */
    @Override
    public void onDestroyView() {
        EventBus eventBus = EventBus.getDefault();
        eventBus.unregister(this);
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Paired with the EventBus call in onDestroyView, so it runs once per view lifetime rather than
     * once per fragment.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus eventBus = EventBus.getDefault();
        eventBus.register(this);
    }

    @Override
    protected void onShow() {
        // A null handler is passed on, and onRefreshComplete ignores it here.
        RefreshCompleteHandler handler = (RefreshCompleteHandler) null;
        onRefreshComplete(handler);
    }

    /**
     * Static bridge that lets PostClickListener reach the private handlePost.
     */
    public static final void postComment(VoiceCommentFragment fragment, String comment) {
        fragment.handlePost(comment);
    }

    /**
     * Attaches fresh listeners to the speak and post icons on every call; a missing icon view
     * throws NullPointerException.
     */
    @Override
    public void onLoadStart() {
        ImageView speakView = (ImageView) this.findView(ViewIds.speak);
        if (speakView == null) {
            Intrinsics.throwNpe();
        }
        speakView.setOnClickListener((View.OnClickListener) (new SpeakClickListener(this)));
        ImageView postView = (ImageView) this.findView(ViewIds.post);
        if (postView == null) {
            Intrinsics.throwNpe();
        }
        postView.setOnClickListener((View.OnClickListener) (new PostClickListener(this)));
    }

    @Override
    public void onLoadContent() {
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler handler) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.assistant;
    }

    private final void resetState() {

    }

    private final void handlePost(String comment) {

    }

    /**
     * Example: the first call for the comment_edit id finds that view under getView and caches it,
     * and later calls return the cached View. A null lookup result is cached too, but a null entry
     * counts as a miss, so the search is retried on the next call. Before a view exists, it
     * returns null without caching anything.
     */
    public View findView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        HashMap cache = this.viewCache;

        Object cached = cache.get(id);
        if ((View) cached == null) {
            View root = this.getView();
            if (root == null) {
                return (View) null;
            }

            View found = root.findViewById(id);
            cache.put(id, found);
            cached = found;
        }

        return (View) cached;
    }

    /**
     * Keeps the map but empties it; this does nothing before the first findView call.
     */
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }
}
