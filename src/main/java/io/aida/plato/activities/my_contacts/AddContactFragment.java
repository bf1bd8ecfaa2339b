/*
 * Shows a contact passed in the fragment arguments as a profile screen and saves it, with notes,
 * tags and a hot/warm/cold category, through MyContacts. onCreate parses the "contact" argument
 * into a Note and copies its user, category and tags into fields. onLoadContent binds the views,
 * onRefreshContent themes them and sets labels, and refreshViews fills them from those fields.
 * refreshViews needs both the bound views and themeStyler, because it ends by calling
 * selectTemperature. While the view exists the fragment is registered on EventBus, and a "User"
 * ContentEvent for the same id redraws the profile.
 */
package io.aida.plato.activities.my_contacts;

import agency.tango.android.avatarview.views.AvatarView;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pnikosis.materialishprogress.ProgressWheel;

import io.aida.plato.activities.event_calendars.ContactAdapter;
import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.api.ContactManager;
import io.aida.plato.api.MyContacts;
import io.aida.plato.api.TagRepository;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.components.floatingactionbutton.FloatingActionButton;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.AppointmentList;
import io.aida.plato.model.BadgeList;
import io.aida.plato.model.DocumentList;
import io.aida.plato.model.Note;
import io.aida.plato.model.PlaceList;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.avatar.AvatarLoader;
import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.json.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.rics.india.R;

public class AddContactFragment extends BaseStarterFragment {

    private View cardSeparatorEmail;
    private View cardSeparatorMeeting;
    private View cardSeparatorUpcomingMeeting;
    private View cardSeparatorPhone;
    private View cardSeparatorAssistantPhone;
    private View cardSeparatorChat;
    private View cardSeparatorAbout;
    private View cardSeparatorBadge;
    private View cardSeparatorNotes;
    private View cardSeparatorTag;
    private View tagCard;
    private View hotContainer;
    private TextView hotText;
    private View warmContainer;
    private TextView warmText;
    private View coldContainer;
    private TextView coldText;
    private View notesCard;
    private EditText notesInput;
    View assignBadgeCard;
    private TextView assignBadgeText;
    private View upcomingMeetingsCard;
    private TextView upcomingMeetingsText;
    private ImageView upcomingMeetingsIcon;
    private View aboutCard;
    private TextView aboutLabel;
    private TextView aboutText;
    private ImageView chatIcon;
    private View chatCard;
    private TextView chatText;
    private View emailCard;
    private TextView emailText;
    private TextView requestMeetingText;
    private View requestMeetingCard;
    private View phoneCard;
    private TextView phoneText;
    private View assistantPhoneCard;
    private TextView assistantPhoneText;
    private TextView phoneLabel;
    private TextView assistantPhoneLabel;
    /**
     * Feature id from the arguments; onCreate uses it to build both MyContacts and TagRepository.
     */
    private String featureId;
    protected StringResolver stringProvider;
    private ContactManager contactManager;
    MyContacts contactRepository;
    /**
     * Note parsed from the "contact" argument and never reassigned afterwards; refreshViews reads
     * its tag count and stored notes from it.
     */
    private Note contactRequest;
    AppointmentList appointmentList = new AppointmentList();
    private TextView emailLabel;
    private TextView notesLabel;
    /**
     * Profile being shown. It starts as the Note's user, is replaced by matching "User" events in
     * onEvent, and saveContact serialises it through toString.
     */
    Attendee contact;
    protected View loadingOverlay;
    private View loadingContainer;
    private TextView loadingText;
    protected ProgressWheel progressWheel;
    private AvatarLoader avatarLoader;
    private ImageView assistantPhoneIcon;
    private ImageView phoneIcon;
    private ImageView emailIcon;
    private View badgeCard;
    private TextView badgeText;
    private ImageView assignBadgeIcon;
    private TagRepository badgeRepository;
    private RecyclerView badgeList;
    View mask;
    private RelativeLayout badgesView;
    private View badgesContainer;
    private RecyclerView contactList;
    private RecyclerView sessionsList;
    private TextView sessionsText;
    private View sessionsCard;
    private ImageView requestMeetingIcon;
    private FloatingActionButton addButton;
    private View profileCard;
    private AvatarView profileImage;
    private TextView profileName;
    private TextView profileStatus;
    private TextView profileDesignation;
    private TextView profileCompany;
    /**
     * Cached tag list from badgeRepository, taken in onShow before the fresh load starts.
     */
    BadgeList badges;
    ContactTagsAdapter tagAdapter;
    /**
     * Tags that saveContact sends. It starts as the Note's tags and is replaced through setTags
     * from TagClickListener.
     */
    BadgeList tags;
    private TextView badgesLabel;
    private View badgeClickView;
    View selectTagContainer;
    View selectTagTitleContainer;
    private TextView selectTagTitle;
    RecyclerView tagsList;
    private Button saveWithTagsButton;
    private ProgressWheel upcomingMeetingWheel;
    /**
     * Set from levelHelper in onRefreshContent and null before that, yet selectTemperature and
     * styleTemperatureButtons dereference it.
     */
    private io.aida.plato.base.ThemeStyler themeStyler;
    /**
     * Selected temperature code, read from the Note in onCreate. selectTemperature only changes it
     * for values 1 to 3, and saveContact sends it as "category".
     */
    private int category;

    /**
     * Empty constructor; all state comes from getArguments in onCreate.
     */
    public AddContactFragment() {
    }

    /**
     * Fills the cards from contact and contactRequest and runs again from onEvent, so every
     * optional card is set to either visible or gone rather than only shown. A blank field hides
     * its card; for example, a blank status leaves profileStatus GONE.
     */
    private void refreshViews() {
        profileName.setText(contact.getFullName());
        if (StringUtils.isNotBlank(contact.getStatus())) {
            profileStatus.setVisibility(View.VISIBLE);
            profileStatus.setText(contact.getStatus());
        } else {
            profileStatus.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(contact.getDesignation())) {
            profileDesignation.setVisibility(View.VISIBLE);
            profileDesignation.setText(contact.getDesignation());
        } else {
            profileDesignation.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(contact.getCompany())) {
            profileCompany.setVisibility(View.VISIBLE);
            profileCompany.setText(contact.getCompany());
        } else {
            profileCompany.setVisibility(View.GONE);
        }

        // A contact detail needs two things: some group of the contact that allows the field, and
        // a non-blank value. A phone number with no group that shows phones still hides the card.
        if (contact.getGroups().anyShowsPhone() && StringUtils.isNotBlank(contact.getPhone())) {
            phoneCard.setVisibility(View.VISIBLE);
            phoneText.setText(contact.getPhone());
        } else {
            phoneCard.setVisibility(View.GONE);
        }

        if (contact.getGroups().anyShowsEmail() && StringUtils.isNotBlank(contact.getEmail())) {
            emailCard.setVisibility(View.VISIBLE);
            emailText.setText(contact.getEmail());
        } else {
            emailCard.setVisibility(View.GONE);
        }

        if (contact.getGroups().anyShowsAssistantPhone() && StringUtils.isNotBlank(contact.getAssistantPhone())) {
            assistantPhoneCard.setVisibility(View.VISIBLE);
            assistantPhoneText.setText(contact.getAssistantPhone());
        } else {
            assistantPhoneCard.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(contact.getAbout())) {
            aboutCard.setVisibility(View.VISIBLE);
            aboutText.setText(contact.getAbout());
        } else {
            aboutCard.setVisibility(View.GONE);
        }

        // Visibility follows the tag count of the Note as parsed, not the current tags field.
        if (!(contactRequest.getTags().size() == 0)) {
            badgeCard.setVisibility(View.VISIBLE);
            LinearLayoutManager badgesLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            // The adapter gets the current tags list both as its items and as its selection, with
            // selectionEnabled true.
            ContactTagsAdapter badgeAdapter = new ContactTagsAdapter(this.getActivity(), tags, tags, level, this, true);
            badgeList.setLayoutManager(badgesLayoutManager);
            badgeList.setAdapter(createAdapter(badgeAdapter));
        } else {
            badgeCard.setVisibility(View.GONE);
        }

        avatarLoader = new AvatarLoader();
        // The photo URL is loaded into profileImage, with the first name passed alongside it.
        avatarLoader.load(profileImage, contact.getPhotoUrl(), contact.getFirstName());

        // Whichever branch runs, upcomingMeetingsCard ends up GONE; only requestMeetingCard
        // depends on the groups allowing meeting requests.
        if (contact.getGroups().anyShowsRequestMeeting()) {
            requestMeetingCard.setVisibility(View.VISIBLE);
            upcomingMeetingsCard.setVisibility(View.GONE);
        } else {
            requestMeetingCard.setVisibility(View.GONE);
            upcomingMeetingsCard.setVisibility(View.GONE);
        }

        if (!contact.getSessions().isEmpty()) {
            sessionsCard.setVisibility(View.VISIBLE);
            // Sessions are listed with empty place and document lists and a null argument in the
            // fourth position.
            ContactAdapter sessionsAdapter = new ContactAdapter(getActivity(), contact.getSessions(), level, null, new PlaceList(), new DocumentList(), true);
            sessionsList.setLayoutManager(new LinearLayoutManager(this.getActivity()));
            sessionsList.setHasFixedSize(true);
            sessionsList.setAdapter(sessionsAdapter);
            ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration sessionsDecoration = new ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration(sessionsAdapter);
            // Old decorations are removed first, so a later refreshViews, for example from
            // onEvent, does not stack another sticky header decoration on the list.
            while (sessionsList.getItemDecorationCount() > 0) {
                sessionsList.removeItemDecorationAt(0);
            }
            sessionsList.addItemDecoration(sessionsDecoration);
        } else {
            sessionsCard.setVisibility(View.GONE);
        }
        // Overwrites whatever is typed with the Note's stored notes; onEvent saves the text and
        // puts it back around this call.
        notesInput.setText(contactRequest.getNotes());
        // Reapplies the temperature styling for the current category, which requires themeStyler
        // to be set already.
        selectTemperature(category);
    }

    /**
     * Builds one JSON object with the keys user, notes, tags and category, saves it wrapped in a
     * Note, shows the success toast and finishes the host activity. user and tags are re-parsed
     * from the toString output of contact and tags. notes is read from the live text box, not from
     * contactRequest.
     */
    final void saveContact() {
        JsonBuilder contactBuilder = new JsonBuilder();
        contactBuilder.put("user", JsonUtils.parseObject(contact.toString()));
        contactBuilder.put("notes", notesInput.getText().toString());
        contactBuilder.put("tags", JsonUtils.parseArray(tags.toString()));
        contactBuilder.put("category", category);

        // From here the local JSONObject named contact shadows the Attendee field.
        final JSONObject contact = contactBuilder.build();
        contactRepository.save(new Note(contact));
        // The toast and finish follow as soon as save returns, without checking its outcome. The
        // fragment must still be attached, because getActivity is dereferenced.
        Toaster.show(getActivity(), stringProvider.getString("my_contact.message.add_success"));
        getActivity().finish();
    }

    //<editor-fold desc="Lifecycle">
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must carry "feature_id" and a "contact" JSON string; if no arguments were
        // set, getArguments returns null and the next line fails.
        final Bundle args = getArguments();
        featureId = args.getString("feature_id");
        // The argument string is parsed to JSON and wrapped in a Note, and user, category and tags
        // are then read from it.
        contactRequest = new Note(JsonUtils.parseObject(args.getString("contact")));
        // Later changes reassign the contact, category and tags fields; contactRequest itself is
        // never reassigned.
        contact = contactRequest.getUser();
        category = contactRequest.getCategory();
        tags = contactRequest.getTags();
        // level must already be set here, because all four helpers are built from it.
        stringProvider = new StringResolver(getActivity(), level);
        contactManager = new ContactManager(getActivity(), level);
        // MyContacts and TagRepository are both scoped by featureId and level.
        contactRepository = new MyContacts(getActivity(), featureId, level);
        badgeRepository = new TagRepository(getActivity(), featureId, level);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.add_contact;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void setupViews() {
        // Relies on the views bound in onLoadContent and on themeStyler from onRefreshContent,
        // because refreshViews uses both.
        refreshViews();
        showContent();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onViewCreated, so no ContentEvent reaches the fragment
        // once its views are gone.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onEvent(ContentEvent event) {
        // Only events of type "User" are handled, and their text is parsed as an Attendee JSON
        // object.
        if(event.type.equals("User")){
            final Attendee updatedContact = new Attendee(JsonUtils.parseObject(event.text));
            // An update for a different user is ignored. A matching one replaces contact and
            // redraws, keeping the notes typed so far.
            if(contact.getId().equals(updatedContact.getId())){
                contact = updatedContact;
                // refreshViews resets notesInput to the stored notes, so the typed text is
                // captured first and restored afterwards.
                final String typedNotes = notesInput.getText().toString();
                refreshViews();
                notesInput.setText(typedNotes);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration waits until the view exists because onEvent redraws views.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void onShow() {
        // Runs the access check with a visibility task and a hide task. Cached tags are then taken
        // at once, while a fresh load reports back to ContactListCallback.
        AccessChecker.checkAccess(getActivity(), level,
                new VisibilityCheckTask(this),
                new HideViewTask(this));
        badges = badgeRepository.getCached();
        badgeRepository.load(new ContactListCallback(this));
    }

    @Override
    public void onLoadStart() {
        // Listeners are wired here, so the views from onLoadContent must already be bound; each
        // listener is handed this fragment.
        addButton.setOnClickListener(new ToggleGridClickListener(this));
        saveWithTagsButton.setOnClickListener(new ResumeScannerClickListener(this));
        phoneCard.setOnClickListener(new PhoneClickListener(this));
        assistantPhoneCard.setOnClickListener(new AssistantPhoneClickListener(this));
        emailCard.setOnClickListener(new EmailClickListener(this));
        requestMeetingCard.setOnClickListener(new SlotSelectionClickListener(this));
        upcomingMeetingsCard.setOnClickListener(new MeetingsClickListener(this));
        // Chat depends on the settings of the store's config. refreshViews never touches chatCard,
        // so this is the only place it gets hidden.
        if (level.createStore(getActivity()).getConfig().getSettings().isChatEnabled()) {
            chatCard.setOnClickListener(new ConversationClickListener(this));
        } else {
            chatCard.setVisibility(View.GONE);
        }
        profileImage.setOnClickListener(new ShowImageClickListener(this));
        // Each of the three temperature buttons gets its own listener class.
        hotContainer.setOnClickListener(new ModeOneClickListener(this));
        warmContainer.setOnClickListener(new ModeTwoClickListener(this));
        coldContainer.setOnClickListener(new ModeThreeClickListener(this));
    }

    @Override
    public void onLoadContent() {
        // Every id looked up here must exist in R.layout.add_contact. A missing id leaves its
        // field null, and the later refreshViews or onRefreshContent call then fails on it.
        this.profileCard = getView().findViewById(R.id.profile_card);
        this.tagCard = getView().findViewById(R.id.tag_card);
        this.hotContainer = getView().findViewById(R.id.hot_container);
        this.hotText = (TextView) getView().findViewById(R.id.hot_text);
        this.warmContainer = getView().findViewById(R.id.warm_container);
        this.warmText = (TextView) getView().findViewById(R.id.warm_text);
        this.coldContainer = getView().findViewById(R.id.cold_container);
        this.coldText = (TextView) getView().findViewById(R.id.cold_text);
        this.notesCard = getView().findViewById(R.id.notes_card);
        this.notesInput = (EditText) getView().findViewById(R.id.notes);
        this.emailCard = getView().findViewById(R.id.email_card);
        this.emailText = (TextView) getView().findViewById(R.id.email);
        this.chatCard = getView().findViewById(R.id.chat_card);
        this.chatText = (TextView) getView().findViewById(R.id.chat);
        this.sessionsCard = getView().findViewById(R.id.sessions_card);
        this.sessionsText = (TextView) getView().findViewById(R.id.sessions);
        this.sessionsList = (RecyclerView) getView().findViewById(R.id.sessions_list);
        this.phoneCard = getView().findViewById(R.id.phone_card);
        this.phoneText = (TextView) getView().findViewById(R.id.phone);
        this.phoneIcon = (ImageView) getView().findViewById(R.id.phone_icon);
        this.assistantPhoneCard = getView().findViewById(R.id.assistant_phone_card);
        this.assistantPhoneText = (TextView) getView().findViewById(R.id.assistant_phone);
        this.assistantPhoneIcon = (ImageView) getView().findViewById(R.id.assistant_phone_icon);
        this.upcomingMeetingsCard = getView().findViewById(R.id.upcoming_meetings_card);
        this.upcomingMeetingsText = (TextView) getView().findViewById(R.id.upcoming_meetings);
        this.upcomingMeetingsIcon = (ImageView) getView().findViewById(R.id.upcoming_meetings_icon);
        this.requestMeetingCard = getView().findViewById(R.id.request_meeting_card);
        this.requestMeetingText = (TextView) getView().findViewById(R.id.request_meeting);
        this.assignBadgeCard = getView().findViewById(R.id.assign_badge_card);
        this.assignBadgeText = (TextView) getView().findViewById(R.id.assign_badge);
        this.aboutCard = getView().findViewById(R.id.about_card);
        this.aboutLabel = (TextView) getView().findViewById(R.id.about_label);
        this.aboutText = (TextView) getView().findViewById(R.id.about);
        this.badgeCard = getView().findViewById(R.id.badge_card);
        this.badgeText = (TextView) getView().findViewById(R.id.badge);
        this.badgeList = (RecyclerView) getView().findViewById(R.id.badge_list);
        this.badgeClickView = getView().findViewById(R.id.badge_click_view);
        this.profileName = (TextView) getView().findViewById(R.id.profile_name);
        this.profileStatus = (TextView) getView().findViewById(R.id.profile_status);
        this.profileDesignation = (TextView) getView().findViewById(R.id.profile_designation);
        this.profileCompany = (TextView) getView().findViewById(R.id.profile_company);
        this.profileImage = (AvatarView) getView().findViewById(R.id.profile_image);
        this.emailIcon = (ImageView) getView().findViewById(R.id.email_icon);
        this.chatIcon = (ImageView) getView().findViewById(R.id.chat_icon);
        this.assignBadgeIcon = (ImageView) getView().findViewById(R.id.assign_badge_icon);
        this.requestMeetingIcon = (ImageView) getView().findViewById(R.id.request_meeting_icon);
        this.addButton = (FloatingActionButton) getView().findViewById(R.id.add_btn);
        this.selectTagContainer = getView().findViewById(R.id.select_tag_container);
        this.selectTagTitleContainer = getView().findViewById(R.id.select_tag_title_container);
        this.selectTagTitle = (TextView) getView().findViewById(R.id.select_tag_title);
        this.tagsList = (RecyclerView) getView().findViewById(R.id.tags_list);
        this.saveWithTagsButton = (Button) getView().findViewById(R.id.save_with_tags);
        this.cardSeparatorMeeting = getView().findViewById(R.id.card_separator_meeting);
        this.cardSeparatorUpcomingMeeting = getView().findViewById(R.id.card_separator_upcoming_meeting);
        this.cardSeparatorChat = getView().findViewById(R.id.card_separator_chat);
        this.cardSeparatorEmail = getView().findViewById(R.id.card_separator_email);
        this.cardSeparatorPhone = getView().findViewById(R.id.card_separator_phone);
        this.cardSeparatorAssistantPhone = getView().findViewById(R.id.card_separator_assistant_phone);
        this.cardSeparatorAbout = getView().findViewById(R.id.card_separator_about);
        this.cardSeparatorBadge = getView().findViewById(R.id.card_separator_badge);
        this.cardSeparatorNotes = getView().findViewById(R.id.card_separator_notes);
        this.cardSeparatorTag = getView().findViewById(R.id.card_separator_tag);
        this.emailLabel = (TextView) getView().findViewById(R.id.email_label);
        this.notesLabel = (TextView) getView().findViewById(R.id.notes_label);
        this.phoneLabel = (TextView) getView().findViewById(R.id.phone_label);
        this.assistantPhoneLabel = (TextView) getView().findViewById(R.id.assistant_phone_label);
        this.mask = getView().findViewById(R.id.mask);
        this.badgesView = (RelativeLayout) getView().findViewById(R.id.badges_view);
        this.badgesContainer = getView().findViewById(R.id.badges_container);
        this.contactList = (RecyclerView) getView().findViewById(R.id.list);
        this.badgesLabel = (TextView) getView().findViewById(R.id.badges_label);
        this.upcomingMeetingWheel = (ProgressWheel) getView().findViewById(R.id.upcoming_meeting_fetching);
        // The mask and the loading overlay start hidden right after lookup.
        this.mask.setVisibility(View.GONE);
        this.loadingOverlay = getView().findViewById(R.id.loading_overlay);
        this.loadingContainer = getView().findViewById(R.id.loading_container);
        this.loadingText = (TextView) getView().findViewById(R.id.loading_text);
        this.loadingOverlay.setVisibility(View.GONE);
        this.progressWheel = (ProgressWheel) getView().findViewById(R.id.progress_wheel);
    }
    //</editor-fold>

    @Override
    public void onRefreshContent() {
        // themeStyler is taken from the base levelHelper here. selectTemperature at the end of
        // this method and refreshViews both depend on it.
        themeStyler = levelHelper;
        themeStyler.applyGradientBackground(getView());
        themeStyler.applyCardAndTexts(this.selectTagContainer, new ArrayList(), new ArrayList());
        themeStyler.applySecondaryBackgroundAndTexts(this.selectTagTitleContainer, Arrays.asList(new TextView[]{this.selectTagTitle}), new ArrayList());
        themeStyler.applyPrimaryButtons(Arrays.asList(new Button[]{this.saveWithTagsButton}));
        themeStyler.applyCardAndTexts(this.notesCard, Arrays.asList(new TextView[]{this.notesLabel}), new ArrayList());
        // For tagCard, the temperature texts go in the second list passed to applyCardAndTexts,
        // not the first.
        themeStyler.applyCardAndTexts(this.tagCard, new ArrayList(), Arrays.asList(new TextView[]{this.hotText, this.warmText, this.coldText}));
        themeStyler.applyCardTextColors(Arrays.asList(new TextView[]{this.notesInput}));
        themeStyler.applyCardAndTexts(this.emailCard, Arrays.asList(new TextView[]{this.emailText, this.emailLabel}), new ArrayList());
        themeStyler.applyCardAndTexts(this.phoneCard, Arrays.asList(new TextView[]{this.phoneText, this.phoneLabel}), new ArrayList());
        themeStyler.applyCardAndTexts(this.assistantPhoneCard, Arrays.asList(new TextView[]{this.assistantPhoneText, this.assistantPhoneLabel}), new ArrayList());
        themeStyler.applyCardAndTexts(this.upcomingMeetingsCard, Arrays.asList(new TextView[]{this.upcomingMeetingsText}), new ArrayList());
        themeStyler.applyCardAndTexts(this.assignBadgeCard, Arrays.asList(new TextView[]{this.assignBadgeText}), new ArrayList());
        themeStyler.applyCardAndTexts(this.aboutCard, Arrays.asList(new TextView[]{this.aboutLabel, this.aboutText}), new ArrayList());
        themeStyler.applyCardAndTexts(this.badgeCard, Arrays.asList(new TextView[]{this.badgeText}), new ArrayList());
        themeStyler.applyCardAndTexts(this.requestMeetingCard, Arrays.asList(new TextView[]{this.requestMeetingText}), new ArrayList());
        themeStyler.applyCardAndTexts(this.chatCard, Arrays.asList(new TextView[]{this.chatText}), new ArrayList());
        themeStyler.applyCardAndTexts(this.sessionsCard, Arrays.asList(new TextView[]{this.sessionsText}), new ArrayList());
        // The profile card uses the primary card style, while the other cards use the plain card
        // style.
        themeStyler.applyPrimaryCardAndTexts(this.profileCard, Arrays.asList(new TextView[]{this.profileStatus, this.profileName, this.profileDesignation, this.profileCompany}), new ArrayList());
        this.upcomingMeetingWheel.setBarColor(themeStyler.secondaryColor());
        // Icons are tinted copies of their drawables in the secondary color, and the separators
        // below use the card text color.
        this.assistantPhoneIcon.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.phone_black_filled, themeStyler.secondaryColor()));
        this.phoneIcon.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.phone_black_filled, themeStyler.secondaryColor()));
        this.upcomingMeetingsIcon.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.today, themeStyler.secondaryColor()));
        this.emailIcon.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.email_black_filled, themeStyler.secondaryColor()));
        this.chatIcon.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.chat_black_filled, themeStyler.secondaryColor()));
        this.requestMeetingIcon.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.agenda_selected, themeStyler.secondaryColor()));
        this.assignBadgeIcon.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.sponsors_selected, themeStyler.secondaryColor()));
        this.cardSeparatorMeeting.setBackgroundColor(themeStyler.textOnCardColor());
        this.cardSeparatorUpcomingMeeting.setBackgroundColor(themeStyler.textOnCardColor());
        this.cardSeparatorChat.setBackgroundColor(themeStyler.textOnCardColor());
        this.cardSeparatorPhone.setBackgroundColor(themeStyler.textOnCardColor());
        this.cardSeparatorAssistantPhone.setBackgroundColor(themeStyler.textOnCardColor());
        this.cardSeparatorAbout.setBackgroundColor(themeStyler.textOnCardColor());
        this.cardSeparatorBadge.setBackgroundColor(themeStyler.textOnCardColor());
        this.cardSeparatorEmail.setBackgroundColor(themeStyler.textOnCardColor());
        this.cardSeparatorNotes.setBackgroundColor(themeStyler.textOnCardColor());
        this.emailLabel.setTextColor(themeStyler.secondaryColor());
        this.badgeText.setTextColor(themeStyler.secondaryColor());
        this.phoneLabel.setTextColor(themeStyler.secondaryColor());
        this.notesLabel.setTextColor(themeStyler.secondaryColor());
        this.assistantPhoneLabel.setTextColor(themeStyler.secondaryColor());
        themeStyler.applyCardAndTexts(this.loadingContainer, Arrays.asList(new TextView[]{this.loadingText}), new ArrayList());
        this.progressWheel.setBarColor(themeStyler.textOnCardColor());
        this.addButton.setColorNormal(themeStyler.secondaryColor());
        this.addButton.setColorPressed(themeStyler.secondaryColor());
        // The icon is tinted with textOnSecondaryColor because the button is filled with
        // secondaryColor.
        addButton.setIconDrawable(new BitmapDrawable(getActivity().getResources(), ImageUtils.tintedBitmap(getActivity(), R.drawable.modal_ok, themeStyler.textOnSecondaryColor())));
        // The temperature styling depends on themeStyler, so it is reapplied each time the theme
        // is refreshed.
        selectTemperature(category);
        // Most labels come from stringProvider keys; the notes, temperature, save and tag-title
        // texts are fixed English strings.
        assignBadgeText.setText(stringProvider.getString("profile.labels.assign_badge"));
        sessionsText.setText(stringProvider.getString("profile.labels.sessions"));
        emailLabel.setText(stringProvider.getString("global.labels.email"));
        phoneLabel.setText(stringProvider.getString("global.labels.phone"));
        assistantPhoneLabel.setText(stringProvider.getString("global.labels.assistant_phone"));
        aboutLabel.setText(stringProvider.getString("about.action"));
        chatText.setText(stringProvider.getString("profile.labels.chats"));
        badgeText.setText(stringProvider.getString("user_badges.action"));
        requestMeetingText.setText(stringProvider.getString("profile.labels.request_meeting"));
        notesLabel.setText("Notes");
        notesInput.setHint("Type your notes here");
        hotText.setText("HOT");
        warmText.setText("WARM");
        coldText.setText("COLD");
        saveWithTagsButton.setText("Save");
        selectTagTitle.setText("SelectTags");
    }

    // Category 1 is hot, 2 is warm, 3 is cold; the chosen one is filled with its color.
    void selectTemperature(int category) {
        // Resets all three buttons to outlined, then fills only the chosen one and stores the
        // value. Example: selectTemperature(2) leaves hot and cold outlined, fills warm and sets
        // category to 2. A value such as 0 leaves all three outlined and category unchanged. The
        // GradientDrawable casts hold because the backgrounds were just replaced.
        styleTemperatureButtons();
        if (category == 1) {
            this.category = 1;
            int hotColor = themeStyler.parseColor("#e74c3c");
            ((GradientDrawable) hotContainer.getBackground()).setColor(hotColor);
            hotText.setTextColor(themeStyler.cardColor());
        }
        if (category == 2) {
            this.category = 2;
            int warmColor = themeStyler.parseColor("#f1c40f");
            ((GradientDrawable) warmContainer.getBackground()).setColor(warmColor);
            warmText.setTextColor(themeStyler.cardColor());
        }
        if (category == 3) {
            this.category = 3;
            int coldColor = themeStyler.parseColor("#2980b9");
            ((GradientDrawable) coldContainer.getBackground()).setColor(coldColor);
            coldText.setTextColor(themeStyler.cardColor());
        }
    }

    /**
     * Gives each button a new shape of type 1 (GradientDrawable.OVAL) with a card-colored fill, a
     * 2 dp border and text in the button's own color.
     */
    private void styleTemperatureButtons() {
        int hotColor = themeStyler.parseColor("#e74c3c");
        GradientDrawable hotShape = new GradientDrawable();
        hotShape.setColor(themeStyler.cardColor());
        hotShape.setShape(1);
        hotShape.setStroke(ImageUtils.dpToPx(getActivity(), 2), hotColor);
        hotContainer.setBackground(hotShape);
        hotText.setTextColor(hotColor);
        int warmColor = themeStyler.parseColor("#f1c40f");
        GradientDrawable warmShape = new GradientDrawable();
        warmShape.setColor(themeStyler.cardColor());
        warmShape.setShape(1);
        warmShape.setStroke(ImageUtils.dpToPx(getActivity(), 2), warmColor);
        warmContainer.setBackground(warmShape);
        warmText.setTextColor(warmColor);
        int coldColor = themeStyler.parseColor("#2980b9");
        GradientDrawable coldShape = new GradientDrawable();
        coldShape.setColor(themeStyler.cardColor());
        coldShape.setShape(1);
        coldShape.setStroke(ImageUtils.dpToPx(getActivity(), 2), coldColor);
        coldContainer.setBackground(coldShape);
        coldText.setTextColor(coldColor);
    }

    /**
     * Replaces the list that saveContact sends. TagClickListener passes the adapter's
     * selectedTags, so the field then refers to that same list.
     */
    public void setTags(BadgeList tags) {
        this.tags = tags;
    }


}
