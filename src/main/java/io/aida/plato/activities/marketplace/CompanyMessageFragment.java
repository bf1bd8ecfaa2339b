/*
 * Shows one company message, passed as JSON in the "company_message" argument, with its subject,
 * body, author and company avatars, and below it the comment thread with an editor for replies.
 * onCreate parses the message and builds the string resolver, comment repository and avatar
 * loader. onShow fills the header and calls fetchComments, which hides the list behind a spinning
 * overlay until CompanyMessagesCallback hands the result to renderPosts through the static
 * setPosts. Static accessors let the listener and callbacks in the package reach private state,
 * and views are looked up through a cache that is emptied when the view is destroyed.
 */
package io.aida.plato.activities.marketplace;

import agency.tango.android.avatarview.views.AvatarView;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pnikosis.materialishprogress.ProgressWheel;
import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.posts.CommentAdapter;
import io.aida.plato.api.CommentRepository;
import io.aida.plato.api.CompanyMessageRepository;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.Company;
import io.aida.plato.model.CompanyMessage;
import io.aida.plato.model.CommentList;
import io.aida.plato.util.avatar.AvatarLoader;
import io.aida.plato.util.json.JsonUtils;
import kotlin.jvm.internal.Intrinsics;
import app.ids2.ViewIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.rics.india.R;

public final class CompanyMessageFragment extends BaseStarterFragment {
    /**
     * Rebuilt on each renderPosts, so every comment load replaces the adapter rather than updating
     * it.
     */
    private CommentAdapter commentAdapter;
    private CompanyMessage companyMessage;
    private CommentRepository service;
    private AvatarLoader imageLoader;
    /**
     * Maps view ids to views found under the current root view; filled lazily by findCachedView
     * and cleared in onDestroyView.
     */
    private HashMap viewCache;

    /**
     * Lets CompanyMessageCommentCallback fetch the thread again after a reply is posted.
     */
    public static final void reloadComments(CompanyMessageFragment $this) {
        $this.fetchComments();
    }

    public static final CompanyMessage getCompanyMessage(CompanyMessageFragment $this) {
        return $this.companyMessage;
    }

    public static final CommentRepository getService(CompanyMessageFragment $this) {
        return $this.service;
    }

    public static final StringResolver getStringResolver(CompanyMessageFragment $this) {
        return $this.stringResolver;
    }

    /**
     * Hides the list and shows the overlay spinner before the request; CompanyMessagesCallback
     * reverses both only on a successful result.
     */
    private final void fetchComments() {
        RecyclerView list = (RecyclerView)this.findCachedView(ViewIds.list);
        if (list == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        list.setVisibility(View.GONE);
        RelativeLayout overlay = (RelativeLayout)this.findCachedView(ViewIds.overlay);
        if (overlay == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        overlay.setVisibility(View.VISIBLE);
        ProgressWheel progressWheel = (ProgressWheel)this.findCachedView(ViewIds.overlay_progress);
        if (progressWheel == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        progressWheel.spin();
        CommentRepository commentRepository = this.service;
        if (commentRepository == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        CompanyMessage message = this.companyMessage;
        if (message == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        commentRepository.fetchComment(message.getId(), new CompanyMessagesCallback(this));
    }

    @Override
    protected void setupViews() {
        // Only reveals the content; the header and comments are filled in onShow.
        this.showContent();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        this.stringResolver = new StringResolver(this.getActivity(), this.level);
        // A fragment created without arguments fails here with a NullPointerException.
        if (arguments == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        String  sCompanyMessage = arguments.getString("company_message");
        // The message is rebuilt from the JSON string stored under the "company_message" key, so
        // the caller must use that key.
        this.companyMessage = new CompanyMessage(JsonUtils.parseObject(sCompanyMessage));
        // Comments are fetched and posted through a CompanyMessageRepository held as a
        // CommentRepository.
        this.service = new CompanyMessageRepository(this.getActivity(), this.level);
        this.imageLoader = new AvatarLoader();
    }
    @Override
    protected void onShow() {
        TextView  textView  = (TextView)this.findCachedView(ViewIds.subject);
        if (textView == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        CompanyMessage message = this.companyMessage;
        if (message == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        textView.setText(message.getSubject());
        textView = (TextView)this.findCachedView(ViewIds.message);
        if (textView == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        message = this.companyMessage;
        if (message == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        textView.setText(message.getMessage());
        message = this.companyMessage;
        if (message == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        Attendee attendee = message.getUser();
        textView = (TextView)this.findCachedView(ViewIds.person);
        if (textView == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // The author must be non-null; a message without a user fails here before any name or
        // avatar is set.
        Intrinsics.checkExpressionValueIsNotNull(attendee, "createdBy");
        textView.setText(attendee.getFullName());
        AvatarLoader loader = this.imageLoader;
        if (loader == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        AvatarView avatarView = (AvatarView)this.findCachedView(ViewIds.profile_image);
        if (avatarView == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        loader.load(avatarView, attendee.getPhotoUrl(), attendee.getFirstName());
        loader = this.imageLoader;
        if (loader == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        avatarView = (AvatarView)this.findCachedView(ViewIds.company_image);
        if (avatarView == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        message = this.companyMessage;
        if (message == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        Company company = message.getCompany();
        Intrinsics.checkExpressionValueIsNotNull(company, "companyMessage!!.company");
        // The logo URL and the company name both come from message.getCompany() and go to
        // loader.load for the company avatar.
        String logoUrl = company.getLogoUrl();
        message = this.companyMessage;
        if (message == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        company = message.getCompany();
        Intrinsics.checkExpressionValueIsNotNull(company, "companyMessage!!.company");
        loader.load(avatarView, logoUrl, company.getName());
        // The comment fetch starts after the header is filled, on every onShow.
        this.fetchComments();
    }

    /**
     * Entry point for CompanyMessagesCallback to hand over a loaded comment list.
     */
    public static final void setPosts(CompanyMessageFragment $this, CommentList posts) {
        $this.renderPosts(posts);
    }
    @Override
    public void onRefreshContent() {
        // Theming runs on every refresh: background gradient, editor card colour, editor text
        // colour, wheel colour and finally the header card.
        this.levelHelper.applyGradientBackground(this.getView());
        this.levelHelper.applyCardColor((RelativeLayout)this.findCachedView(ViewIds.edit_container));
        ThemeStyler themer = this.levelHelper;
        TextView[] inputs = new TextView[1];
        EditText commentEdit = (EditText)this.findCachedView(ViewIds.comment_edit);
        if (commentEdit == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        inputs[0] = commentEdit;
        themer.applyCardTextColors(Arrays.asList(inputs));
        ProgressWheel progressWheel = (ProgressWheel)this.findCachedView(ViewIds.posting_progress);
        if (progressWheel == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        themer = this.levelHelper;
        Intrinsics.checkExpressionValueIsNotNull(themer, "themer");
        // The posting wheel takes the card text colour, the same colour given to the comment text
        // in that card.
        progressWheel.setBarColor(themer.textOnCardColor());
        commentEdit = (EditText)this.findCachedView(ViewIds.comment_edit);
        if (commentEdit == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        StringResolver resolver = this.stringResolver;
        if (resolver == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // onLoadStart sets a login hint on this field when no attendee identity is stored;
        // whichever of the two runs later decides the shown hint.
        commentEdit.setHint(resolver.getString("comment.labels.comments_hint"));
        // The empty ArrayList adds no extra views beyond the subject, message and person text
        // views.
        this.levelHelper.applyCardAndTexts((RelativeLayout)this.findCachedView(ViewIds.company_message_card),
                Arrays.asList(new TextView[]{(TextView)this.findCachedView(ViewIds.subject), (TextView)this.findCachedView(ViewIds.message),
                (TextView)this.findCachedView(ViewIds.person)}), new ArrayList());
    }

    private final void renderPosts(CommentList posts) {
        FragmentActivity activity = this.getActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        FragmentActivity hostActivity = this.getActivity();
        if (hostActivity == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        Intrinsics.checkExpressionValueIsNotNull(hostActivity, "activity!!");
        OrganisationKey level = this.level;
        Intrinsics.checkExpressionValueIsNotNull(level, "level");
        // The empty string and false are passed to CommentAdapter as given; createAdapter wraps
        // the adapter before it is set on the list.
        this.commentAdapter = new CommentAdapter(hostActivity, level, posts, "", false);
        RecyclerView list = (RecyclerView)this.findCachedView(ViewIds.list);
        if (list == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        list.setLayoutManager(layoutManager);
        list = (RecyclerView)this.findCachedView(ViewIds.list);
        if (list == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // Declares that item changes do not change the RecyclerView's own size, letting it skip
        // relayout of itself.
        list.setHasFixedSize(true);
        list = (RecyclerView)this.findCachedView(ViewIds.list);
        if (list == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        list.setAdapter(this.createAdapter(this.commentAdapter));
    }
    @Override
    public void onLoadStart() {
        ProgressWheel progressWheel = (ProgressWheel) findCachedView(ViewIds.posting_progress);
        if (progressWheel == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The posting wheel starts hidden; CommentEditorActionListener shows it while a reply is
        // pending.
        progressWheel.setVisibility(View.GONE);
        EditText editText = (EditText) findCachedView(ViewIds.comment_edit);
        if (editText == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The listener is attached before the identity check, and the check may then disable the
        // field.
        editText.setOnEditorActionListener(new CommentEditorActionListener(this));
        // Without a stored attendee identity for this level, the box is disabled and its hint asks
        // the user to log in.
        if (!AppPreferences.hasAttendeeIdentity(getActivity(), level)) {
            EditText editText2 = (EditText) findCachedView(ViewIds.comment_edit);
            if (editText2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            editText2.setEnabled(false);
            EditText editText3 = (EditText) findCachedView(ViewIds.comment_edit);
            if (editText3 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            StringResolver stringResolver = this.stringResolver;
            if (stringResolver == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            editText3.setHint(stringResolver.getString("comment.message.login_to_post"));
        }
    }

    // Looks up a view by id and caches it until the view is destroyed.
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Example: the first lookup of ViewIds.list misses, searches the root view and stores the
        // result; later lookups return the stored view without searching.
        View view = (View)this.viewCache.get(viewId);
        // A null entry (id not found earlier) is searched again, so a view that was missing once
        // can still be found later.
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                // Without a root view there is nothing to search; callers here turn this null into
                // a NullPointerException.
                return null;
            }

            view = rootView.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }
    @Override
    public void onLoadContent() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.company_message;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing stops later lookups from returning views of the destroyed hierarchy once the
        // fragment gets a new view.
        this.clearViewCache();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

}
