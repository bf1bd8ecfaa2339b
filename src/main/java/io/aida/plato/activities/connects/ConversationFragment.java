/*
 * Shows one chat conversation and its messages, and serves as the mute toggle for the activity
 * that hosts it. onCreate reads the arguments: the conversation id, and the recipient either as
 * JSON in to_user or as a bare to_id. It also takes the conversation from the local cache if it is
 * there. refreshConversation, called from setupViews and the retry button, either fetches the
 * whole conversation list first through ConversationLoadCallback or goes straight to loading
 * messages and the title. Messages reach the RecyclerView through MessagesLoadCallback, which
 * rebuilds the adapter, or MessagesAppendCallback, which appends after a cursor. The fragment is
 * registered with EventBus from onViewCreated to onDestroyView, and it publishes its key to
 * Plato.activeConversation while resumed.
 */
package io.aida.plato.activities.connects;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pnikosis.materialishprogress.ProgressWheel;

import de.greenrobot.event.EventBus;
import io.aida.plato.OrganisationKey;
import io.aida.plato.Plato;
import io.aida.plato.api.Callback;
import io.aida.plato.api.ConversationManager;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.ConnectMessageList;
import io.aida.plato.model.Conversation;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.DataCallback;
import io.aida.plato.base.StringResolver;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.TaskRunner;
import io.aida.plato.util.json.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

/**
 * Acts as DataCallback for ConversationModalActivity. getCount supplies the action icon and onData
 * flips the mute state.
 */
public class ConversationFragment extends BaseStarterFragment implements DataCallback {
    protected View loadingOverlay;
    protected View retryOverlay;
    protected Button retryButton;

    private View loadingContainer;
    private TextView loadingText;
    private ProgressWheel progressWheel;

    private View retryContainer;

    private TextView retryText;

    ImageView sendButton;
    EditText messageInput;
    private TextView loggedOutInstructions;
    /**
     * Recipient id, set only when the to_user argument is blank.
     */
    private String toId;
    /**
     * Recipient parsed from the to_user JSON. When this is non-null, getConversationKey and the
     * logged-out check both use it.
     */
    private Attendee user;
    private View editContainer;

    Conversation conversation;
    String conversationId;
    ConversationManager conversationRepository;
    protected StringResolver labels;
    View container;
    ConnectMessageAdapter adapter;
    RecyclerView list;
    ConversationModalActivity parentActivity;

    /**
     * Replaced as a whole by the load and append callbacks. setupList builds a new adapter over
     * whatever list this field holds at that moment.
     */
    ConnectMessageList messages = new ConnectMessageList();
    boolean pendingRefresh = false;

    /**
     * Prefers the parsed user's id and falls back to toId. Returns null when neither argument was
     * given.
     */
    final String getConversationKey() {
        if (this.user != null) {
            return this.user.getId();
        }
        return this.toId;
    }

    /**
     * Builds a new adapter on every call, so calling this after messages is replaced redraws the
     * list from that data. stackFromEnd keeps the newest rows at the bottom.
     */
    final void setupList() {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setStackFromEnd(true);
        adapter = new ConnectMessageAdapter(getActivity(), messages, level);
        list.setLayoutManager(llm);
        list.setHasFixedSize(true);
        list.setAdapter(createAdapter(adapter));
    }

    /**
     * TitleUpdateTask dereferences conversation, so call this only once conversation is non-null.
     */
    final void loadConversationTitle() {
        TaskRunner.run(new TitleUpdateTask(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        // This local level, not the inherited level field, is what the repository and the labels
        // get here.
        OrganisationKey level = extras.getParcelable("level");
        conversationId = extras.getString("conversation_id");
        String userString = extras.getString("to_user");
        // A blank or missing to_user means the recipient is known only by to_id.
        if (StringUtils.isBlank(userString)) {
            toId = extras.getString("to_id");
        } else {
            this.user = new Attendee(JsonUtils.parseObject(userString));
        }
        conversationRepository = new ConversationManager(getActivity(), level);
        // Only the cache is consulted here. A miss leaves conversation null, and
        // refreshConversation then fetches the list.
        if (conversationId != null) {
            conversation = conversationRepository.findConversation(conversationId);
        }
        labels = new StringResolver(getActivity(), level);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onViewCreated. Without it, events would keep reaching a
        // fragment that no longer has a view.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onEvent(TitleHolder titleHolder) {
        // Reposts to the main looper so the handling runs on the UI thread, whichever thread
        // delivered the event.
        new Handler(Looper.getMainLooper()).post(new ConnectRefreshRunnable(this, titleHolder));
    }

    @Override
    public void onPause() {
        // Cleared on pause and set again in onResume. The key is published only while this screen
        // is in the foreground.
        Plato.activeConversation.set((String) null);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Plato.activeConversation.set(getConversationKey());
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onShow() {
        // The posted TextValue carries the conversation id. ConversationRefreshRunnable uses such
        // a value to replace that conversation's row in the list adapter.
        if (StringUtils.isNotBlank(conversationId)) {
            conversationRepository.loadConversation(conversationId);
            EventBus.getDefault().post(new TextValue(conversationId));
        }
        // The instructions show only when a parsed recipient exists and is not logged in. A
        // recipient known only by toId always hides them.
        if (this.user != null && !this.user.isLoggedIn()) {
            loggedOutInstructions.setVisibility(View.VISIBLE);
        } else {
            loggedOutInstructions.setVisibility(View.GONE);
        }
    }

    /**
     * Returns a drawable resource id, not a count. The host activity uses it as its action icon:
     * the muted icon for a muted conversation, the unmuted icon otherwise, including when
     * conversation is null.
     */
    @Override
    public int getCount() {
        if (conversation != null) {
            if (conversation.isMuted()) {
                return R.drawable.muted_black;
            } else {
                return R.drawable.unmuted_black;
            }
        }
        return R.drawable.unmuted_black;
    }

    @Override
    protected void setupViews() {
        // With a blank id nothing is fetched, but the list is still set up empty and the content
        // shown.
        if (StringUtils.isNotBlank(conversationId)) {
            refreshConversation(true);
        }
        setupList();
        showContent();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.conversation;
    }
    @Override
    public void onLoadContent() {
        // Binds every view field. The theming, the listeners and the overlay toggles all
        // dereference these fields, so this binding has to happen before them.
        list = (RecyclerView) getView().findViewById(R.id.list);
        container = getView().findViewById(R.id.container);
        loadingOverlay = getView().findViewById(R.id.loading_overlay);
        loadingContainer = getView().findViewById(R.id.loading_container);
        loadingText = (TextView) getView().findViewById(R.id.loading_text);
        progressWheel = (ProgressWheel) getView().findViewById(R.id.progress_wheel);
        retryOverlay = getView().findViewById(R.id.retry_overlay);
        retryContainer = getView().findViewById(R.id.retry_container);
        retryText = (TextView) getView().findViewById(R.id.retry_text);
        retryButton = (Button) getView().findViewById(R.id.retry);
        sendButton = (ImageView) getView().findViewById(R.id.send);
        messageInput = (EditText) getView().findViewById(org.rics.india.R.id.text);
        editContainer = getView().findViewById(R.id.edit_container);
        loggedOutInstructions = (TextView) getView().findViewById(R.id.logged_out_user_instructions);
        // Both overlays start hidden. Each load path later shows one of them explicitly.
        loadingOverlay.setVisibility(View.GONE);
        retryOverlay.setVisibility(View.GONE);
    }
    @Override
    public void onRefreshContent() {
        levelHelper.applyPrimaryButtons(Arrays.asList(retryButton));
        // Retry overlay
        levelHelper.applyCardAndTexts(retryContainer, Arrays.asList(retryText), new ArrayList());
        // Loading overlay
        levelHelper.applyCardAndTexts(loadingContainer, Arrays.asList(loadingText), new ArrayList());
        // Input container
        levelHelper.applyCardColor(editContainer);
        levelHelper.applyCardTextColors(Arrays.asList(messageInput));
        messageInput.setHintTextColor(levelHelper.secondaryColor());
        // The send icon is a bitmap tinted at runtime with the level's secondary color, not a
        // fixed drawable.
        sendButton.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.chat_send, levelHelper.secondaryColor()));
        levelHelper.applyGradientBackground(getView());
        progressWheel.setBarColor(levelHelper.secondaryColor());
        // Logged out user instructions
        levelHelper.applyTextOnBackgroundColors(Arrays.asList(loggedOutInstructions), new ArrayList());
        // Static text is set after theming. The share listener later makes this view clickable.
        loggedOutInstructions.setText(labels.getString("my_chat.labels.logged_out_user"));
    }
    @Override
    public void onLoadStart() {
        // Listeners are attached here rather than in onLoadContent, which only binds views.
        sendButton.setOnClickListener(new SendButtonListener(this));
        retryButton.setOnClickListener(new RetryClickListener(this));
        loggedOutInstructions.setOnClickListener(new ShareClickListener(this));
        setupList();
    }

    /**
     * With no conversation yet, the whole list is fetched and ConversationLoadCallback picks the
     * entry by id. showLoading swaps the content for the spinner overlay. With a known
     * conversation, messages and title load directly.
     */
    void refreshConversation(boolean showLoading) {
        if (conversation == null) {
            if (showLoading) {
                container.setVisibility(View.GONE);
                retryOverlay.setVisibility(View.GONE);
                loadingOverlay.setVisibility(View.VISIBLE);
                progressWheel.spin();
            }
            conversationRepository.fetchConversations(new ConversationLoadCallback(this, showLoading));
        } else {
            loadMessages(showLoading);
            loadConversationTitle();
        }
    }

    @Override
    public void onData(Callback<Object> callback) {
        if (this.conversation == null) {
            callback.onResult(false, null);
        } else {
            ConversationManager cm = new ConversationManager(this.getActivity(), this.level);
            cm.setMuted(this.conversation.getId(), !conversation.isMuted(), new MuteToggleCallback(this, callback));
        }
    }

    /**
     * showLoading makes a full fetch with an empty cursor, and MessagesLoadCallback rebuilds the
     * list. Otherwise only messages after the adapter's latest cursor are requested and then
     * appended. The cursor is empty if no adapter exists yet.
     */
    final void loadMessages(boolean showLoading) {
        if (showLoading) {
            container.setVisibility(View.GONE);
            retryOverlay.setVisibility(View.GONE);
            loadingOverlay.setVisibility(View.VISIBLE);
            progressWheel.spin();
            conversationRepository.fetchMessages(conversationId, "", "", new MessagesLoadCallback(this));
        } else {
            String cursor;
            if (this.adapter != null) {
                cursor = this.adapter.getLatestCursor();
            } else {
                cursor = "";
            }
            conversationRepository.fetchMessages(conversationId, "", cursor, new MessagesAppendCallback(this));
        }
    }

    /**
     * TitleUpdateTask updates the title only when this is set. ConversationModalActivity sets it
     * while creating the fragment.
     */
    public void setParentActivity(ConversationModalActivity activity) {
        this.parentActivity = activity;
    }
}
