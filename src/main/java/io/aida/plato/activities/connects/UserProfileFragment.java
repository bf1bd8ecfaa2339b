/*
 * Shows one attendee's profile as a column of themed cards: an identity header, phone, assistant
 * phone, email, chat, about, badges, sessions, meeting actions and a standing badge. onCreate
 * parses the attendee from the user argument. onLoadContent looks up every view, onLoadStart
 * attaches click listeners to cards found there, onRefreshContent applies theme colors and label
 * strings, and setupViews fills the cards from the attendee. While the view exists, the fragment
 * is registered on the default EventBus; a ContentEvent carrying the same attendee replaces the
 * user field and refills the cards.
 */
package io.aida.plato.activities.connects;

import agency.tango.android.avatarview.views.AvatarView;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import io.aida.plato.activities.event_calendars.ContactAdapter;
import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.api.ContactManager;
import io.aida.plato.model.AppointmentList;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.DocumentList;
import io.aida.plato.model.PlaceList;
import io.aida.plato.model.Standing;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.avatar.AvatarLoader;
import io.aida.plato.util.json.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class UserProfileFragment extends BaseStarterFragment {

    /**
     * Resolves label keys into display text for this level; it is built in onCreate and read in
     * onRefreshContent.
     */
    protected StringResolver strings;

    private View profileCard;
    private TextView profileName;
    private TextView profileStatus;
    private TextView profileDesignation;
    private TextView profileCompany;
    private AvatarView profileImage;

    private View sessionsCard;
    private TextView sessionsText;
    private RecyclerView sessionsList;

    private View phoneCard;
    private TextView phoneText;
    private ImageView phoneIcon;

    private View assistantPhoneCard;
    private TextView assistantPhoneText;
    private ImageView assistantPhoneIcon;

    private View emailCard;
    private TextView emailText;
    private ImageView emailIcon;

    private View chatCard;
    private TextView chatText;
    private ImageView chatIcon;

    private View aboutCard;
    private TextView aboutLabel;
    private TextView aboutText;

    private View upcomingMeetingsCard;
    private TextView upcomingMeetingsText;
    private ImageView upcomingMeetingsIcon;

    private View requestMeetingCard;
    private TextView requestMeetingText;
    private ImageView requestMeetingIcon;

    View assignBadgeCard;
    private TextView assignBadgeText;
    private ImageView assignBadgeIcon;

    private View badgeCard;
    private TextView badgeText;
    private RecyclerView badgeList;
    private View badgeClickView;
    private AvatarLoader avatarLoader;

    protected ProgressWheel progressWheel;

    private View standingImageCard;
    private RelativeLayout standingContainer;
    private ImageView standingImage;
    private TextView standingTitle;

    private View cardSeparatorMeeting;
    private View separatorUpcomingMeeting;
    private View separatorChat;
    private View separatorEmail;
    private View separatorPhone;
    private View separatorAssistantPhone;
    private View separatorAbout;
    private View separatorBadge;
    private TextView emailLabel;
    private TextView phoneLabel;
    private TextView assistantPhoneLabel;

    /**
     * These views make up the full badge list overlay; all of them start hidden in onLoadContent,
     * and closeView gets HideOverlaysClickListener in onLoadStart.
     */
    RelativeLayout badgesView;
    private View badgesContainer;
    TextView badgesLabel;
    ImageView closeView;
    View maskView;
    RecyclerView badgesRecyclerView;

    /**
     * Hidden in onLoadContent; its container and text are themed in onRefreshContent.
     */
    protected View loadingOverlay;
    private View loadingContainer;
    private TextView loadingText;
    private ProgressWheel upcomingMeetingProgress;

    /**
     * The attendee on display; onEvent swaps it for a newer copy with the same id, and the click
     * listeners built with this fragment are handed the fragment itself.
     */
    Attendee user;
    AppointmentList placeholder = new AppointmentList();
    ContactManager contactManager;
    private BadgeThumbnailAdapter badgeAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.user_profile;
    }

    /**
     * populateViews uses only the attendee from the arguments and the cached organisation, so no
     * fetch happens at this step.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The arguments must hold a user key whose value is the attendee as a JSON object string;
        // missing arguments would throw here.
        user = new Attendee(JsonUtils.parseObject(args.getString("user")));
        strings = new StringResolver(getActivity(), level);
        contactManager = new ContactManager(getActivity(), level);
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the registration in onViewCreated, so onEvent cannot call
        // populateViews after the views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Shows the updated user when an event carries a new copy of the displayed user.
     *
     * @param event the content event
     */
    @SuppressWarnings("unused")
    public void onEvent(ContentEvent event) {

        // Only User events are parsed, with event.text holding the attendee JSON; an event for a
        // different id is ignored and leaves the screen unchanged.
        if (event.type.equals("User")) {
            Attendee eventUser = new Attendee(JsonUtils.parseObject(event.text));
            if (user.getId().equals(eventUser.getId())) {
                user = eventUser;
                populateViews();
            }
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration waits until the view exists, because a matching event immediately writes
        // into the card views.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onLoadStart() {
        // All cards used here are assigned in onLoadContent, which therefore has to run first;
        // otherwise these calls hit null fields.
        phoneCard.setOnClickListener(new PhoneClickListener(this));
        assistantPhoneCard.setOnClickListener(new AssistantPhoneClickListener(this));
        emailCard.setOnClickListener(new EmailClickListener(this));
        requestMeetingCard.setOnClickListener(new SelectSlotClickListener(this));
        upcomingMeetingsCard.setOnClickListener(new MeetingsWithUserClickListener(this));

        // Chat is offered only when the cached organisation's settings enable it; populateViews
        // never changes chatCard's visibility, so the hidden state stays.
        if (level.createStore(getActivity()).getCachedOrganisation().getSettings().isChatEnabled()) {
            chatCard.setOnClickListener(new ConversationClickListener(this));
        } else {
            chatCard.setVisibility(View.GONE);
        }

        // Tapping the avatar and tapping the badge strip get separate listeners from tapping the
        // assign-badge card.
        profileImage.setOnClickListener(new ShowImageClickListener(this));
        badgeClickView.setOnClickListener(new ShowBadgesClickListener(this));
        assignBadgeCard.setOnClickListener(new BadgesTabClickListener(this));
        closeView.setOnClickListener(new HideOverlaysClickListener(this));
    }

    @Override
    public void onLoadContent() {
        // Every lookup goes through getView(), so this must run after the fragment's view has been
        // created.
        assistantPhoneCard = getView().findViewById(R.id.assistant_phone_card);
        assistantPhoneText = (TextView) getView().findViewById(R.id.assistant_phone);
        assistantPhoneIcon = (ImageView) getView().findViewById(R.id.assistant_phone_icon);

        emailCard = getView().findViewById(R.id.email_card);
        emailText = (TextView) getView().findViewById(R.id.email);
        emailIcon = (ImageView) getView().findViewById(R.id.email_icon);

        chatCard = getView().findViewById(R.id.chat_card);
        chatText = (TextView) getView().findViewById(R.id.chat);
        chatIcon = (ImageView) getView().findViewById(R.id.chat_icon);

        sessionsCard = getView().findViewById(R.id.sessions_card);
        sessionsText = (TextView) getView().findViewById(R.id.sessions);
        sessionsList = (RecyclerView) getView().findViewById(R.id.sessions_list);

        phoneCard = getView().findViewById(R.id.phone_card);
        phoneText = (TextView) getView().findViewById(R.id.phone);
        phoneIcon = (ImageView) getView().findViewById(R.id.phone_icon);

        aboutCard = getView().findViewById(R.id.about_card);
        aboutLabel = (TextView) getView().findViewById(R.id.about_label);
        aboutText = (TextView) getView().findViewById(R.id.about);

        badgeCard = getView().findViewById(R.id.badge_card);
        badgeText = (TextView) getView().findViewById(R.id.badge);
        badgeList = (RecyclerView) getView().findViewById(R.id.badge_list);
        badgeClickView = getView().findViewById(R.id.badge_click_view);

        profileCard = getView().findViewById(R.id.profile_card);
        profileName = (TextView) getView().findViewById(R.id.profile_name);
        profileStatus = (TextView) getView().findViewById(R.id.profile_status);
        profileDesignation = (TextView) getView().findViewById(R.id.profile_designation);
        profileCompany = (TextView) getView().findViewById(R.id.profile_company);
        profileImage = (AvatarView) getView().findViewById(R.id.profile_image);

        assignBadgeCard = getView().findViewById(R.id.assign_badge_card);
        assignBadgeText = (TextView) getView().findViewById(R.id.assign_badge);
        assignBadgeIcon = (ImageView) getView().findViewById(R.id.assign_badge_icon);

        upcomingMeetingsCard = getView().findViewById(R.id.upcoming_meetings_card);
        upcomingMeetingsText = (TextView) getView().findViewById(R.id.upcoming_meetings);
        upcomingMeetingsIcon = (ImageView) getView().findViewById(R.id.upcoming_meetings_icon);

        requestMeetingCard = getView().findViewById(R.id.request_meeting_card);
        requestMeetingText = (TextView) getView().findViewById(R.id.request_meeting);
        requestMeetingIcon = (ImageView) getView().findViewById(R.id.request_meeting_icon);

        standingImageCard = getView().findViewById(R.id.standing_image_card);
        standingContainer = (RelativeLayout) getView().findViewById(R.id.standing_container);
        standingImage = (ImageView) getView().findViewById(R.id.standing_image);
        standingTitle = (TextView) getView().findViewById(R.id.standing_title);

        cardSeparatorMeeting = getView().findViewById(R.id.card_separator_meeting);
        separatorUpcomingMeeting = getView().findViewById(R.id.card_separator_upcoming_meeting);
        separatorChat = getView().findViewById(R.id.card_separator_chat);
        separatorEmail = getView().findViewById(R.id.card_separator_email);
        separatorPhone = getView().findViewById(R.id.card_separator_phone);
        separatorAssistantPhone = getView().findViewById(R.id.card_separator_assistant_phone);
        separatorAbout = getView().findViewById(R.id.card_separator_about);
        separatorBadge = getView().findViewById(R.id.card_separator_badge);
        emailLabel = (TextView) getView().findViewById(R.id.email_label);
        phoneLabel = (TextView) getView().findViewById(R.id.phone_label);
        assistantPhoneLabel = (TextView) getView().findViewById(R.id.assistant_phone_label);

        maskView = getView().findViewById(R.id.mask);
        badgesView = (RelativeLayout) getView().findViewById(R.id.badges_view);
        badgesContainer = getView().findViewById(R.id.badges_container);
        badgesRecyclerView = (RecyclerView) getView().findViewById(R.id.list);
        badgesLabel = (TextView) getView().findViewById(R.id.badges_label);
        closeView = (ImageView) getView().findViewById(R.id.close_view);
        upcomingMeetingProgress = (ProgressWheel) getView().findViewById(R.id.upcoming_meeting_fetching);

        // The badge overlay, its mask and its close button start hidden, whatever the layout
        // declares.
        maskView.setVisibility(View.GONE);
        badgesView.setVisibility(View.GONE);
        closeView.setVisibility(View.GONE);

        loadingOverlay = getView().findViewById(R.id.loading_overlay);
        loadingContainer = getView().findViewById(R.id.loading_container);
        loadingText = (TextView) getView().findViewById(R.id.loading_text);
        // The loading overlay also starts hidden; only its container, text and wheel are looked up
        // so that they can be themed later.
        loadingOverlay.setVisibility(View.GONE);
        progressWheel = (ProgressWheel) getView().findViewById(R.id.progress_wheel);
    }

    @Override
    public void onRefreshContent() {
        // Card styling comes first; the label and badge text colors set further down run
        // afterwards, so they are the values that remain.
        levelHelper.applyGradientBackground(getView());
        levelHelper.applyCardAndTexts(emailCard, Arrays.asList(emailText, emailLabel), new ArrayList<TextView>());
        levelHelper.applyCardAndTexts(phoneCard, Arrays.asList(phoneText, phoneLabel), new ArrayList<TextView>());
        levelHelper.applyCardAndTexts(assistantPhoneCard, Arrays.asList(assistantPhoneText, assistantPhoneLabel), new ArrayList<TextView>());
        levelHelper.applyCardAndTexts(upcomingMeetingsCard, Arrays.asList(upcomingMeetingsText), new ArrayList<TextView>());
        levelHelper.applyCardAndTexts(assignBadgeCard, Arrays.asList(assignBadgeText), new ArrayList<TextView>());
        levelHelper.applyCardAndTexts(aboutCard, Arrays.asList(aboutLabel, aboutText), new ArrayList<TextView>());
        levelHelper.applyCardAndTexts(badgeCard, Arrays.asList(badgeText), new ArrayList<TextView>());
        levelHelper.applyCardAndTexts(requestMeetingCard, Arrays.asList(requestMeetingText), new ArrayList<TextView>());
        levelHelper.applyCardAndTexts(chatCard, Arrays.asList(chatText), new ArrayList<TextView>());

        levelHelper.applyCardAndTexts(sessionsCard, Arrays.asList(sessionsText), new ArrayList<TextView>());
        levelHelper.applyPrimaryCardAndTexts(profileCard, Arrays.asList(profileStatus, profileDesignation, profileCompany), Arrays.asList(profileName));

        // tint elements with the secondary color
        upcomingMeetingProgress.setBarColor(levelHelper.secondaryColor());
        // Each icon is rebuilt as a bitmap tinted with the level's secondary color, so icon color
        // follows the theme, not the drawable.
        assistantPhoneIcon.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.phone_black_filled, levelHelper.secondaryColor()));
        phoneIcon.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.phone_black_filled, levelHelper.secondaryColor()));
        upcomingMeetingsIcon.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.today, levelHelper.secondaryColor()));
        emailIcon.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.email_black_filled, levelHelper.secondaryColor()));
        chatIcon.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.chat_black_filled, levelHelper.secondaryColor()));
        requestMeetingIcon.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.agenda_selected, levelHelper.secondaryColor()));
        assignBadgeIcon.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.sponsors_selected, levelHelper.secondaryColor()));

        // Every separator takes the text-on-card color, so the dividers match the card text under
        // any theme.
        cardSeparatorMeeting.setBackgroundColor(levelHelper.textOnCardColor());
        separatorUpcomingMeeting.setBackgroundColor(levelHelper.textOnCardColor());
        separatorChat.setBackgroundColor(levelHelper.textOnCardColor());
        separatorPhone.setBackgroundColor(levelHelper.textOnCardColor());
        separatorAssistantPhone.setBackgroundColor(levelHelper.textOnCardColor());
        separatorAbout.setBackgroundColor(levelHelper.textOnCardColor());
        separatorBadge.setBackgroundColor(levelHelper.textOnCardColor());
        separatorEmail.setBackgroundColor(levelHelper.textOnCardColor());
        ((GradientDrawable) standingImageCard.getBackground()).setColor(levelHelper.secondaryColor());
        // The whole standing image card, not just its tint, is drawn at 20 percent opacity.
        standingImageCard.setAlpha(0.2f);
        standingTitle.setTextColor(levelHelper.secondaryColor());
        emailLabel.setTextColor(levelHelper.secondaryColor());
        badgeText.setTextColor(levelHelper.secondaryColor());
        phoneLabel.setTextColor(levelHelper.secondaryColor());
        assistantPhoneLabel.setTextColor(levelHelper.secondaryColor());

        levelHelper.applyPrimaryCardColor(badgesContainer);
        // badgesLabel is passed both as the card to style and as its only text.
        levelHelper.applyCardAndTexts(badgesLabel, Arrays.asList(badgesLabel), new ArrayList<TextView>());
        // The close icon is tinted with the text-on-primary color because it sits on
        // badgesContainer, which gets the primary card color.
        closeView.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.close_filled, levelHelper.textOnPrimaryColor()));

        levelHelper.applyCardAndTexts(loadingContainer, Arrays.asList(loadingText), new ArrayList<TextView>());
        progressWheel.setBarColor(levelHelper.textOnCardColor());

        // Labels come from string keys and not from the attendee, so they are set once here and
        // not in populateViews.
        assignBadgeText.setText(strings.getString("profile.labels.assign_badge"));
        sessionsText.setText(strings.getString("profile.labels.sessions"));
        emailLabel.setText(strings.getString("global.labels.email"));
        phoneLabel.setText(strings.getString("global.labels.phone"));
        assistantPhoneLabel.setText(strings.getString("global.labels.assistant_phone"));
        aboutLabel.setText(strings.getString("about.action"));
        chatText.setText(strings.getString("profile.labels.chats"));
        badgeText.setText(strings.getString("user_badges.action"));
        requestMeetingText.setText(strings.getString("profile.labels.request_meeting"));
    }

    @Override
    protected void setupViews() {
        // The cards are filled before showContent so the first frame shown already reflects the
        // attendee.
        populateViews();
        showContent();
    }

    /**
     * Runs on setup and again from onEvent. Each visibility choice below sets both outcomes, so
     * refilling from a changed attendee leaves no card from the previous one.
     */
    private void populateViews() {
        profileName.setText(user.getFullName());
        if (StringUtils.isNotEmpty(user.getStatus())) {
            profileStatus.setVisibility(View.VISIBLE);
            profileStatus.setText(user.getStatus());
        } else {
            profileStatus.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(user.getDesignation())) {
            profileDesignation.setVisibility(View.VISIBLE);
            profileDesignation.setText(user.getDesignation());
        } else {
            profileDesignation.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(user.getCompany())) {
            profileCompany.setVisibility(View.VISIBLE);
            profileCompany.setText(user.getCompany());
        } else {
            profileCompany.setVisibility(View.GONE);
        }

        // Each contact card needs two things: at least one of the attendee's groups allows the
        // field, and the value is non-empty. A phone number with no group showing phones stays
        // hidden.
        if (user.getGroups().anyShowsPhone() && StringUtils.isNotEmpty(user.getPhone())) {
            phoneCard.setVisibility(View.VISIBLE);
            phoneText.setText(user.getPhone());
        } else {
            phoneCard.setVisibility(View.GONE);
        }

        if (user.getGroups().anyShowsEmail() && StringUtils.isNotEmpty(user.getEmail())) {
            emailCard.setVisibility(View.VISIBLE);
            emailText.setText(user.getEmail());
        } else {
            emailCard.setVisibility(View.GONE);
        }

        if (user.getGroups().anyShowsAssistantPhone() && StringUtils.isNotEmpty(user.getAssistantPhone())) {
            assistantPhoneCard.setVisibility(View.VISIBLE);
            assistantPhoneText.setText(user.getAssistantPhone());
        } else {
            assistantPhoneCard.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(user.getAbout())) {
            aboutCard.setVisibility(View.VISIBLE);
            aboutText.setText(user.getAbout());
        } else {
            aboutCard.setVisibility(View.GONE);
        }

        // Badges scroll horizontally; each refill builds a new adapter and wraps it with
        // createAdapter before attaching it.
        if (user.getBadges().size() != 0) {
            badgeCard.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            badgeAdapter = new BadgeThumbnailAdapter(getActivity(), user.getBadges(), level);
            badgeList.setLayoutManager(layoutManager);
            badgeList.setAdapter(createAdapter(badgeAdapter));
        } else {
            badgeCard.setVisibility(View.GONE);
        }

        // A fresh loader is made on each refill; the first name is passed along with the photo
        // URL.
        avatarLoader = new AvatarLoader();
        avatarLoader.load(profileImage, user.getPhotoUrl(), user.getFirstName());

        // Only the request-meeting card depends on the groups here; the upcoming-meetings card is
        // set to GONE in both branches.
        if (user.getGroups().anyShowsRequestMeeting()) {
            requestMeetingCard.setVisibility(View.VISIBLE);
            upcomingMeetingsCard.setVisibility(View.GONE);
        } else {
            requestMeetingCard.setVisibility(View.GONE);
            upcomingMeetingsCard.setVisibility(View.GONE);
        }

        if (!user.getSessions().isEmpty()) {

            sessionsCard.setVisibility(View.VISIBLE);
            // The sessions adapter gets an empty place list, an empty document list and null for
            // its fourth argument, so only the attendee's sessions feed it.
            ContactAdapter contactAdapter = new ContactAdapter(
                    getActivity(),
                    user.getSessions(),
                    level,
                    null,
                    new PlaceList(),
                    new DocumentList(),
                    true);
            sessionsList.setLayoutManager(new LinearLayoutManager(getActivity()));
            sessionsList.setHasFixedSize(true);
            sessionsList.setAdapter(contactAdapter);

            ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration wrapper = new ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration(contactAdapter);
            // populateViews can run more than once, so any old decoration is removed first;
            // without this, each refill would stack another sticky-header decoration.
            while (sessionsList.getItemDecorationCount() > 0) {
                sessionsList.removeItemDecorationAt(0);
            }
            sessionsList.addItemDecoration(wrapper);
        } else {
            sessionsCard.setVisibility(View.GONE);
        }

        Standing standing = user.getStanding();
        // A standing is shown only when the organisation's settings enable standings and the
        // attendee has one; its background color is parsed from the standing's color string.
        if (level.createStore(getActivity()).getCachedOrganisation().getSettings().isStandingsEnabled() && standing != null) {
            standingContainer.setVisibility(View.VISIBLE);
            // Picasso loads the standing image asynchronously into the image view.
            Picasso.get().load(standing.getImageUrl()).into(standingImage);
            standingTitle.setText(standing.getTitle());
            ((GradientDrawable) standingContainer.getBackground()).setColor(levelHelper.parseColor(standing.getColor()));
        } else {
            standingContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShow() {
        user.getGroups().anyShowsRequestMeeting();
        // The access check runs again each time the fragment is shown, with ShowVisibilityTask and
        // HideViewTask, both built on this fragment, as its two actions.
        AccessChecker.checkAccess(getActivity(), level, new ShowVisibilityTask(this), new HideViewTask(this));
    }
}
