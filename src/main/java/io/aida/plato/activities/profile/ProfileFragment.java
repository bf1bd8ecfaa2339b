/*
 * Reads the organisation from the level's cached store and the feature's attributes into
 * ProfileSettings, then shows the stored profile on setup. fetchProfile picks a path on whether an
 * attendee identity and a stored user both exist: ProfileHeaderBinder runs for a signed-in user,
 * while a visitor gets a stripped header and ProfileNameUpdater. buildBasicMenu and buildFullMenu
 * express their rows as field-definition JSON inside synthetic Channel sections and pass them to a
 * new ProfileAdapter. Event-bus registration lasts from onStart to onStop, so sign-out and login
 * clicks are handled only while the fragment is started.
 */
package io.aida.plato.activities.profile;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ids2.ViewIds;
import de.greenrobot.event.EventBus;

import io.aida.plato.AppPreferences;
import io.aida.plato.api.Callback;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.core.support.LoginClickEvent;
import io.aida.plato.core.support.SignOutClickEvent;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.Channel;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.ProfileFieldGroupList;
import io.aida.plato.model.Site;
import io.aida.plato.support.LogoutEvent;
import io.aida.plato.support.events.RestartAfterLogoutEvent;
import io.aida.plato.util.ConfirmDialogs;
import io.aida.plato.util.TaskRunner;
import io.aida.plato.util.avatar.AvatarLoader;
import io.aida.plato.util.json.JsonArrayBuilder;
import io.aida.plato.util.json.JsonBuilder;

import org.json.JSONObject;
import org.rics.india.R;

/**
 * The Profile feature: a header with the signed-in user's name, photo, badge, points and standing,
 * and below it a sectioned list of the user's fields and the profile actions (edit profile, QR
 * ticket, calendar, conversations, activity log, language, settings, terms, privacy, sign out).
 * Without a signed-in user only the basic list with a login row is shown.
 */
public class ProfileFragment extends BaseStarterFragment {

    /**
     * View types of the action rows. Type 6 (documents) and the site's own field types come from
     * the field definitions; these sit above them.
     */
    public static final class ItemTypes {
        /**
         * Each number is the type of one action row built by row(); the numbers must stay distinct
         * from one another and from the field types in the same list.
         */
        public int getProfileType() { return 101; }
        public int getQrCodeType() { return 102; }
        public int getCalendarType() { return 103; }
        public int getChatType() { return 104; }
        public int getActivityLogType() { return 105; }
        public int getLanguageType() { return 106; }
        public int getSettingsType() { return 107; }
        public int getTermsOfServiceType() { return 108; }
        public int getPrivacyPolicyType() { return 109; }
        public int getLoginType() { return 110; }
        public int getSignOutType() { return 111; }
        public int getBadgesType() { return 112; }
        public int getTextType() { return 113; }
    }

    /**
     * One shared instance; ItemTypes holds no state.
     */
    public static final ItemTypes itemTypes = new ItemTypes();

    /**
     * Null for a visitor; buildFullMenu reads its badges, so it must be set before that method
     * runs.
     */
    Attendee currentUser;
    AvatarLoader imageLoader;
    /**
     * Built from the feature's attributes, or from null when the organisation has no matching
     * feature.
     */
    ProfileSettings profileState;
    private Site organisation;
    private RecyclerView list;

    @Override
    protected int getLayoutId() {
        return R.layout.profile;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop keeps exactly one registration per
        // start/stop cycle; greenrobot EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onLoadContent() {
        imageLoader = new AvatarLoader();
        organisation = level.createStore(getActivity()).getCachedOrganisation();
        // Without a featureId the "Profile" feature is looked up, and the result may be null.
        SiteFeature feature = organisation.getFeature(featureId != null ? featureId : "Profile");
        profileState = new ProfileSettings(feature == null ? null : feature.getAttributes());
        list = (RecyclerView) findCachedView(ViewIds.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        findCachedView(ViewIds.profile_container).setOnClickListener(new ProfileActionListener(this));
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyCardColor(findCachedView(ViewIds.profile_container));
        levelHelper.applyCardTextColors(java.util.Arrays.asList(
                (android.widget.TextView) findCachedView(ViewIds.profile_name),
                (android.widget.TextView) findCachedView(ViewIds.profile_points),
                (android.widget.TextView) findCachedView(ViewIds.profile_points_available)));
    }

    @Override
    protected void setupViews() {
        // The stored profile is bound before showContent, so the content appears already filled.
        fetchProfile();
        showContent();
    }

    @Override
    protected void onShow() {
        // The stored profile is shown at once; a fresh copy from the server shows on arrival.
        if (AppPreferences.hasAttendeeIdentity(getActivity(), level)) {
            // Only an identified attendee is refreshed from the server; ProfileRefreshCallback
            // receives this fragment.
            me.fetchProfile(new ProfileRefreshCallback(this));
        }
    }

    /**
     * Shows the stored profile: the full header and list for a signed-in user, the basic list
     * otherwise.
     */
    void fetchProfile() {
        // Both conditions are needed: an identity with no stored user falls through to the visitor
        // branch.
        if (AppPreferences.hasAttendeeIdentity(getActivity(), level) && me.getCurrentUser() != null) {
            TaskRunner.run(new ProfileHeaderBinder(this));
        } else {
            // Clearing currentUser makes the adapter and any later menu treat the screen as a
            // visitor's; the badge, standing, points and separator are hidden, and the avatar gets
            // the "?" placeholder.
            currentUser = null;
            findCachedView(ViewIds.badge_image).setVisibility(View.GONE);
            findCachedView(ViewIds.standing_container).setVisibility(View.GONE);
            findCachedView(ViewIds.profile_points).setVisibility(View.GONE);
            findCachedView(ViewIds.profile_points_available).setVisibility(View.GONE);
            findCachedView(ViewIds.sep).setVisibility(View.GONE);
            imageLoader.load((android.widget.ImageView) findCachedView(ViewIds.profile_image), null, "?");
            TaskRunner.run(new ProfileNameUpdater(this));
        }
    }

    /** Rows for a visitor who is not signed in. */
    void buildBasicMenu() {
        ProfileFieldGroupList items = new ProfileFieldGroupList();
        JsonArrayBuilder rows = new JsonArrayBuilder();
        addCommonRows(rows);
        // The login row comes after the common rows, so it ends the only section.
        rows.add(row("login", itemTypes.getLoginType(), stringResolver.getString("login.labels.login")));
        items.add(section("actions", "", rows));
        showItems(items);
    }

    /** Rows for the signed-in user: actions, the user's own field groups, settings and sign out. */
    void buildFullMenu() {
        ProfileFieldGroupList items = new ProfileFieldGroupList();
        JsonArrayBuilder actions = new JsonArrayBuilder();
        actions.add(row("profile", itemTypes.getProfileType(), stringResolver.getString("edit_profile.action")));
        actions.add(row("qr_code", itemTypes.getQrCodeType(), stringResolver.getString("profile.labels.tickets")));
        // The calendar, conversations and activity-log rows each appear only when the feature
        // settings enable them.
        if (profileState.getShowCalendar()) {
            actions.add(row("calendar", itemTypes.getCalendarType(), stringResolver.getString("profile.labels.my_sessions")));
        }
        if (profileState.getShowConversations()) {
            actions.add(row("chat", itemTypes.getChatType(), stringResolver.getString("profile.labels.conversations")));
        }
        if (profileState.getShowActivityLog()) {
            actions.add(row("activity_log", itemTypes.getActivityLogType(), stringResolver.getString("profile.labels.activity_log")));
        }
        // The badges row appears only when the user has at least one badge; a null list and an
        // empty list both skip it.
        if (currentUser.getBadges() != null && !currentUser.getBadges().isEmpty()) {
            actions.add(row("badges", itemTypes.getBadgesType(), stringResolver.getString("profile.labels.badges")));
        }
        items.add(section("actions", "", actions));
        // The organisation's own field groups sit between the actions section and the "more"
        // section, in the order they are returned.
        for (Channel channel : organisation.getAdditionalFieldGroups()) {
            items.add(channel);
        }
        JsonArrayBuilder more = new JsonArrayBuilder();
        addCommonRows(more);
        more.add(row("sign_out", itemTypes.getSignOutType(), stringResolver.getString("profile.labels.sign_out")));
        items.add(section("more", "", more));
        showItems(items);
    }

    private void addCommonRows(JsonArrayBuilder rows) {
        // Both menus share this order: language when enabled, then settings, then terms and
        // privacy, and the last two only when legal links exist.
        if (organisation.isLanguageSelectionEnabled()) {
            rows.add(row("language", itemTypes.getLanguageType(), stringResolver.getString("profile.labels.language")));
        }
        rows.add(row("settings", itemTypes.getSettingsType(), stringResolver.getString("profile.labels.settings")));
        if (organisation.getLegalLinks() != null) {
            rows.add(row("terms", itemTypes.getTermsOfServiceType(), stringResolver.getString("profile.labels.terms_of_service")));
            rows.add(row("privacy", itemTypes.getPrivacyPolicyType(), stringResolver.getString("profile.labels.privacy_policy")));
        }
    }

    /** An action row; the negative position keeps it visible whatever the user's field values. */
    private JSONObject row(String id, int type, String label) {
        // Builds the same JSON shape as a field definition so action rows can share the field
        // list. For example, row("settings", 107, label) gives id settings, type 107, value label,
        // position -1, published true.
        return new JsonBuilder().put("id", id).put("type", type).put("value", label)
                .put("position", -1).put("published", true).build();
    }

    private Channel section(String id, String name, JsonArrayBuilder rows) {
        // A section is a Channel with the given id and name, whose rows are stored under
        // "additional_user_fields" as the organisation's field groups store theirs.
        return new Channel(new JsonBuilder().put("id", id).put("name", name)
                .put("additional_user_fields", rows.build()).build());
    }

    private void showItems(ProfileFieldGroupList items) {
        ProfileAdapter adapter = new ProfileAdapter(getActivity(), items, level, levelHelper, stringResolver, currentUser, this);
        list.setAdapter(adapter);
        // Removing from the last index down keeps each index valid during removal; without this,
        // every call to showItems would add another sticky-header decoration.
        for (int i = list.getItemDecorationCount() - 1; i >= 0; i--) {
            list.removeItemDecorationAt(i);
        }
        list.addItemDecoration(new ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration(adapter));
    }

    /** Sign out asks first, then logs out and restarts the app. */
    public void onEvent(SignOutClickEvent event) {
        // Asks for confirmation first; only a positive result posts RestartAfterLogoutEvent with
        // the click's session, and a cancel does nothing.
        ConfirmDialogs.confirm(getActivity(), level, stringResolver.getString("profile.labels.sign_out"),
                stringResolver.getString("profile.message.sign_out_confirm"), new Callback<Void>() {
                    @Override
                    public void onResult(boolean success, Void result) {
                        if (success) {
                            EventBus.getDefault().post(new RestartAfterLogoutEvent(event.session));
                        }
                    }
                });
    }

    /** The login row opens the level's login screen. */
    public void onEvent(LoginClickEvent event) {
        // Posts a LogoutEvent carrying the click's session instead of opening a screen directly.
        EventBus.getDefault().post(new LogoutEvent(event.session));
    }
}
