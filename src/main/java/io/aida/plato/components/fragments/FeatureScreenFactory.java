/*
 * Static helpers with no shared state that turn a SiteFeature into a fragment, a modal intent or a
 * top-tab view. createFragment compares the feature type against a fixed list and calls a private
 * builder. Most builders fill the bundle from createFeatureArguments; the home screen, challenges
 * and fallback builders fill theirs by hand. Tab views go bindTabView, then loadTabIcon to choose
 * the drawable, then loadIcon to tint it.
 */
package io.aida.plato.components.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.rics.india.R;

import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.agenda.AgendaFragment;
import io.aida.plato.activities.blog.BlogFragment;
import io.aida.plato.activities.challenges.ChallengesFragment;
import io.aida.plato.activities.connects.UsersConnectFragment;
import io.aida.plato.activities.documents.CataloguesFragment;
import io.aida.plato.activities.event_calendars.EventCalendarMonthFragment;
import io.aida.plato.activities.exhibitors.ExhibitorsFragment;
import io.aida.plato.activities.faqs.FaqsFragment;
import io.aida.plato.activities.forum.CategoriesFragment;
import io.aida.plato.activities.galleries.AlbumsFragment;
import io.aida.plato.activities.marketplace.MarketplaceHomeFragment;
import io.aida.plato.activities.my_calendar.MyCalendarFragment;
import io.aida.plato.activities.my_contacts.ContactsTabsFragment;
import io.aida.plato.activities.navigation.FeatureModalActivity;
import io.aida.plato.activities.offline_contacts.OfflineContactsFragment;
import io.aida.plato.activities.presentations.PresentationsFragment;
import io.aida.plato.activities.profile.ProfileFragment;
import io.aida.plato.activities.sponsors.SponsorsFragment;
import io.aida.plato.activities.surveys.SurveyFragment;
import io.aida.plato.activities.timeline.TimelineFragment;
import io.aida.plato.activities.workforce.CustomerWorkforceFragment;
import io.aida.plato.activities.workforce.WorkforceTabsFragment;
import io.aida.plato.activities.workforce.WorkforceFragment;
import io.aida.plato.assessment.AssessmentsFragment;
import io.aida.plato.voicecomment.VoiceCommentFragment;
import io.aida.plato.attendance.AttendanceFragment;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.countdown.CountdownFragment;
import io.aida.plato.featuregroups.FeatureGroupsGridFragment;
import io.aida.plato.home.HomeFragment;
import io.aida.plato.info.InfoFragment;
import io.aida.plato.leaderboard.MultiLeaderboardFragment;
import io.aida.plato.lessons.LessonsFragment;
import io.aida.plato.myevents.MyEventsFragment;
import io.aida.plato.notifications.NotificationsFragment;
import io.aida.plato.polls.PollsFragment;
import io.aida.plato.showcase.ShowcaseFragment;
import io.aida.plato.social.SocialTabsFragment;
import io.aida.plato.speakers.SpeakersFragment;
import io.aida.plato.spinwheel.SpinWheelFragment;
import io.aida.plato.web.WebBrowserFragment;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.util.FontLoader;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.IntentBuilder;

/**
 * Static helpers that turn a SiteFeature into a fragment, a launch intent or a top-tab view. Every
 * fragment gets the organisation key under "level" and the feature id under "feature_id".
 */
public class FeatureScreenFactory {

    /**
     * Reached from createFragment for type "MyNotifications".
     */
    private static BaseStarterFragment createMyNotificationsFragment(OrganisationKey organisationKey, SiteFeature feature) {
        NotificationsFragment fragment = new NotificationsFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    /**
     * Reached from createFragment for type "OfflineContacts", the last type checked before the
     * fallback.
     */
    private static BaseStarterFragment createOfflineContactsFragment(OrganisationKey organisationKey, SiteFeature feature) {
        OfflineContactsFragment fragment = new OfflineContactsFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    private static BaseStarterFragment createPollsFragment(OrganisationKey organisationKey, SiteFeature feature) {
        // Written with its full package name because the imported PollsFragment is a different
        // class, the one used for quizzes.
        io.aida.plato.activities.polls.PollsFragment fragment = new io.aida.plato.activities.polls.PollsFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    /**
     * Reached from createFragment for type "Presentations".
     */
    private static BaseStarterFragment createPresentationsFragment(OrganisationKey organisationKey, SiteFeature feature) {
        PresentationsFragment fragment = new PresentationsFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    /**
     * Shared by two types: "Profile" and "ContainerProfile" both get the same ProfileFragment.
     */
    private static BaseStarterFragment createProfileFragment(OrganisationKey organisationKey, SiteFeature feature) {
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    private static BaseStarterFragment createPuzzleFragment(OrganisationKey organisationKey, SiteFeature feature) {
        // The puzzle package's ChallengesFragment, written in full; the imported
        // ChallengesFragment serves the "Challenges" type instead.
        io.aida.plato.puzzle.ChallengesFragment fragment = new io.aida.plato.puzzle.ChallengesFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    private static BaseStarterFragment createQuizFragment(OrganisationKey organisationKey, SiteFeature feature) {
        // The imported PollsFragment from io.aida.plato.polls serves the "Quiz" type, not "Polls".
        PollsFragment fragment = new PollsFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    /**
     * This fragment gets only "level" and "feature_id". Unlike createFeatureArguments, no
     * "feature_type" is put in the bundle.
     */
    private static BaseStarterFragment createHomeScreenFragment(OrganisationKey organisationKey, SiteFeature feature) {
        HomeFragment fragment = new HomeFragment();

        Bundle args = new Bundle();
        args.putParcelable("level", organisationKey);
        args.putString("feature_id", feature.getId());
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Reached from createFragment for type "Showcase".
     */
    private static BaseStarterFragment createShowcaseFragment(OrganisationKey organisationKey, SiteFeature feature) {
        ShowcaseFragment fragment = new ShowcaseFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    /**
     * Reached from createFragment for type "Social"; a tabbed fragment.
     */
    private static BaseStarterFragment createSocialFragment(OrganisationKey organisationKey, SiteFeature feature) {
        SocialTabsFragment fragment = new SocialTabsFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    /**
     * Reached from createFragment for type "Speakers".
     */
    private static BaseStarterFragment createSpeakersFragment(OrganisationKey organisationKey, SiteFeature feature) {
        SpeakersFragment fragment = new SpeakersFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    /**
     * Reached from createFragment for type "Spinwheel".
     */
    private static BaseStarterFragment createSpinwheelFragment(OrganisationKey organisationKey, SiteFeature feature) {
        SpinWheelFragment fragment = new SpinWheelFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    /**
     * Reached from createFragment for type "Sponsors".
     */
    private static BaseStarterFragment createSponsorsFragment(OrganisationKey organisationKey, SiteFeature feature) {
        SponsorsFragment fragment = new SponsorsFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    /**
     * Reached from createFragment for type "Surveys".
     */
    private static BaseStarterFragment createSurveysFragment(OrganisationKey organisationKey, SiteFeature feature) {
        SurveyFragment fragment = new SurveyFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    /**
     * Reached from createFragment for type "Timeline".
     */
    private static BaseStarterFragment createTimelineFragment(OrganisationKey organisationKey, SiteFeature feature) {
        TimelineFragment fragment = new TimelineFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    /**
     * Reached from createFragment for type "WebViews"; the page shown is chosen inside the
     * fragment from the feature id.
     */
    private static BaseStarterFragment createWebViewsFragment(OrganisationKey organisationKey, SiteFeature feature) {
        WebBrowserFragment fragment = new WebBrowserFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    /**
     * Maps a feature's type string to the fragment that shows it. Each branch returns, so the
     * first matching isType check wins. Any type not listed falls through to a DummyFragment. The
     * context is only used on that fallback path.
     */
    public static BaseStarterFragment createFragment(
            Context context, OrganisationKey organisationKey, SiteFeature feature) {
        // Adding a type means adding a branch here and a builder below; until then that type gets
        // the fallback DummyFragment.
        if (feature.isType("Info")) {
            return createInfoFragment(organisationKey, feature);
        } else if (feature.isType("Timeline")) {
            return createTimelineFragment(organisationKey, feature);
        } else if (feature.isType("Blogs")) {
            return createBlogsFragment(organisationKey, feature);
        } else if (feature.isType("Faqs")) {
            return createFaqsFragment(organisationKey, feature);
        } else if (feature.isType("Gallery")) {
            return createGalleryFragment(organisationKey, feature);
        } else if (feature.isType("Sponsors")) {
            return createSponsorsFragment(organisationKey, feature);
        } else if (feature.isType("Exhibitors")) {
            return createExhibitorsFragment(organisationKey, feature);
        } else if (feature.isType("Polls")) {
            // "Polls" and "Quiz" map to two different PollsFragment classes, one in
            // activities.polls and one in the polls package.
            return createPollsFragment(organisationKey, feature);
        } else if (feature.isType("WebViews")) {
            return createWebViewsFragment(organisationKey, feature);
        } else if (feature.isType("Profile")) {
            return createProfileFragment(organisationKey, feature);
        } else if (feature.isType("FeatureGroup")) {
            return createFeatureGroupFragment(organisationKey, feature);
        } else if (feature.isType("Agenda")) {
            return createAgendaFragment(organisationKey, feature);
        } else if (feature.isType("EventCalendar")) {
            return createEventCalendarFragment(organisationKey, feature);
        } else if (feature.isType("Connect")) {
            return createConnectFragment(organisationKey, feature);
        } else if (feature.isType("Speakers")) {
            return createSpeakersFragment(organisationKey, feature);
        } else if (feature.isType("Documents")) {
            return createDocumentsFragment(organisationKey, feature);
        } else if (feature.isType("Spinwheel")) {
            return createSpinwheelFragment(organisationKey, feature);
        } else if (feature.isType("Quiz")) {
            return createQuizFragment(organisationKey, feature);
        } else if (feature.isType("Assessments")) {
            return createAssessmentsFragment(organisationKey, feature);
        } else if (feature.isType("Surveys")) {
            return createSurveysFragment(organisationKey, feature);
        } else if (feature.isType("Social")) {
            return createSocialFragment(organisationKey, feature);
        } else if (feature.isType("Leaderboard")) {
            return createLeaderboardFragment(organisationKey, feature);
        } else if (feature.isType("Presentations")) {
            return createPresentationsFragment(organisationKey, feature);
        } else if (feature.isType("LearningModule")) {
            return createLearningModuleFragment(organisationKey, feature);
        } else if (feature.isType("Workforce")) {
            // "Workforce" builds WorkforceFragment; the tabbed WorkforceTabsFragment is never
            // chosen from here.
            return createWorkforceHomeFragment(organisationKey, feature);
        } else if (feature.isType("HomeScreen")) {
            // The home screen builder fills its bundle by hand, so this fragment gets no
            // "feature_type".
            return createHomeScreenFragment(organisationKey, feature);
        } else if (feature.isType("Challenges")) {
            return createChallengesFragment(organisationKey, feature);
        } else if (feature.isType("MarketplaceHome")) {
            return createMarketplaceHomeFragment(organisationKey, feature);
        } else if (feature.isType("Forum")) {
            return createForumFragment(organisationKey, feature);
        } else if (feature.isType("Puzzle")) {
            // "Puzzle" and "Challenges" share a class name but use different packages.
            return createPuzzleFragment(organisationKey, feature);
        } else if (feature.isType("Showcase")) {
            return createShowcaseFragment(organisationKey, feature);
        } else if (feature.isType("ContainerMyEvents")) {
            return createContainerMyEventsFragment(organisationKey, feature);
        } else if (feature.isType("ContainerProfile")) {
            // Handled the same way as "Profile" above.
            return createProfileFragment(organisationKey, feature);
        } else if (feature.isType("Attendance")) {
            return createAttendanceFragment(organisationKey, feature);
        } else if (feature.isType("MyNotifications")) {
            return createMyNotificationsFragment(organisationKey, feature);
        } else if (feature.isType("Assistant")) {
            return createAssistantFragment(organisationKey, feature);
        } else if (feature.isType("CountdownTimer")) {
            return createCountdownTimerFragment(organisationKey, feature);
        } else if (feature.isType("MyContacts")) {
            return createMyContactsFragment(organisationKey, feature);
        } else if (feature.isType("MyCalendar")) {
            return createMyCalendarFragment(organisationKey, feature);
        } else if(feature.isType("OfflineContacts")) {
            return createOfflineContactsFragment(organisationKey, feature);
        } else {
            // Only this path reads the context, to resolve the fallback background colour.
            return createDefaultFragment(context, organisationKey, feature);
        }
    }

    /**
     * Public entry for the tabbed workforce list. createFragment never reaches it; "Workforce"
     * goes to createWorkforceHomeFragment.
     */
    public static BaseStarterFragment createWorkforceListFragment(OrganisationKey organisationKey, SiteFeature feature) {
        // Tabbed workforce list with the common arguments, for callers outside createFragment.
        WorkforceTabsFragment fragment = new WorkforceTabsFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    public static BaseStarterFragment createWorkforceHomeFragment(OrganisationKey organisationKey, SiteFeature feature) {
        // Public so it can be called directly as well as through the "Workforce" branch.
        WorkforceFragment fragment = new WorkforceFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    private static BaseStarterFragment createAgendaFragment(OrganisationKey organisationKey, SiteFeature feature) {
        // Reached from createFragment for type "Agenda".
        AgendaFragment fragment = new AgendaFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    private static BaseStarterFragment createAssessmentsFragment(OrganisationKey organisationKey, SiteFeature feature) {
        // Reached from createFragment for type "Assessments".
        AssessmentsFragment fragment = new AssessmentsFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    private static BaseStarterFragment createAssistantFragment(OrganisationKey organisationKey, SiteFeature feature) {
        // The "Assistant" type is shown by the voice comment fragment.
        VoiceCommentFragment fragment = new VoiceCommentFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    private static BaseStarterFragment createAttendanceFragment(OrganisationKey organisationKey, SiteFeature feature) {
        // Reached from createFragment for type "Attendance".
        AttendanceFragment fragment = new AttendanceFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    private static BaseStarterFragment createBlogsFragment(OrganisationKey organisationKey, SiteFeature feature) {
        // Reached from createFragment for type "Blogs".
        BlogFragment fragment = new BlogFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    /**
     * Common arguments read by most feature fragments: the organisation key under "level", plus
     * the feature's id and type. Fragments built without this helper get only "level" and
     * "feature_id".
     */
    private static Bundle createFeatureArguments(OrganisationKey organisationKey, SiteFeature feature) {
        Bundle args = new Bundle();
        // The organisation key goes in as a Parcelable, so fragments read it back with
        // getParcelable("level").
        args.putParcelable("level", organisationKey);
        args.putString("feature_id", feature.getId());
        // This key is what sets these bundles apart from the ones built by hand, which have only
        // "level" and "feature_id".
        args.putString("feature_type", feature.getType());
        return args;
    }

    /**
     * Like the home screen, this fragment gets no "feature_type" argument.
     */
    private static BaseStarterFragment createChallengesFragment(OrganisationKey organisationKey, SiteFeature feature) {
        ChallengesFragment fragment = new ChallengesFragment();

        Bundle args = new Bundle();
        args.putParcelable("level", organisationKey);
        args.putString("feature_id", feature.getId());
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * "Connect" is shown by UsersConnectFragment.
     */
    private static BaseStarterFragment createConnectFragment(OrganisationKey organisationKey, SiteFeature feature) {
        UsersConnectFragment fragment = new UsersConnectFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    /**
     * "ContainerMyEvents" is shown by MyEventsFragment.
     */
    private static BaseStarterFragment createContainerMyEventsFragment(OrganisationKey organisationKey, SiteFeature feature) {
        MyEventsFragment fragment = new MyEventsFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    /**
     * "CountdownTimer" is shown by CountdownFragment.
     */
    private static BaseStarterFragment createCountdownTimerFragment(OrganisationKey organisationKey, SiteFeature feature) {
        CountdownFragment fragment = new CountdownFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    /**
     * "Documents" is shown by CataloguesFragment.
     */
    private static BaseStarterFragment createDocumentsFragment(OrganisationKey organisationKey, SiteFeature feature) {
        CataloguesFragment fragment = new CataloguesFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    /**
     * "EventCalendar" opens on the month view, EventCalendarMonthFragment.
     */
    private static BaseStarterFragment createEventCalendarFragment(OrganisationKey organisationKey, SiteFeature feature) {
        EventCalendarMonthFragment fragment = new EventCalendarMonthFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    /**
     * Reached from createFragment for type "Exhibitors".
     */
    private static BaseStarterFragment createExhibitorsFragment(OrganisationKey organisationKey, SiteFeature feature) {
        ExhibitorsFragment fragment = new ExhibitorsFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    /**
     * Reached from createFragment for type "Faqs".
     */
    private static BaseStarterFragment createFaqsFragment(OrganisationKey organisationKey, SiteFeature feature) {
        FaqsFragment fragment = new FaqsFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    /**
     * On top of the common arguments, the whole feature is passed in its string form under
     * "feature_group".
     */
    private static BaseStarterFragment createFeatureGroupFragment(OrganisationKey organisationKey, SiteFeature feature) {
        FeatureGroupsGridFragment fragment = new FeatureGroupsGridFragment();

        Bundle args = createFeatureArguments(organisationKey, feature);
        // Added after the common arguments, so the bundle holds "level", "feature_id",
        // "feature_type" and "feature_group".
        args.putString("feature_group", feature.toString());

        fragment.setArguments(args);

        return fragment;
    }

    private static BaseStarterFragment createForumFragment(OrganisationKey organisationKey, SiteFeature feature) {
        // "Forum" is shown by CategoriesFragment.
        CategoriesFragment fragment = new CategoriesFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    private static BaseStarterFragment createGalleryFragment(OrganisationKey organisationKey, SiteFeature feature) {
        // "Gallery" is shown by AlbumsFragment.
        AlbumsFragment fragment = new AlbumsFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    private static BaseStarterFragment createInfoFragment(OrganisationKey organisationKey, SiteFeature feature) {
        // Reached from createFragment for type "Info", the first type checked.
        InfoFragment fragment = new InfoFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    private static BaseStarterFragment createLeaderboardFragment(OrganisationKey organisationKey, SiteFeature feature) {
        // "Leaderboard" is shown by MultiLeaderboardFragment.
        MultiLeaderboardFragment fragment = new MultiLeaderboardFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    private static BaseStarterFragment createLearningModuleFragment(OrganisationKey organisationKey, SiteFeature feature) {
        // "LearningModule" is shown by LessonsFragment.
        LessonsFragment fragment = new LessonsFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    private static BaseStarterFragment createMarketplaceHomeFragment(OrganisationKey organisationKey, SiteFeature feature) {
        // Reached from createFragment for type "MarketplaceHome".
        MarketplaceHomeFragment fragment = new MarketplaceHomeFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    private static BaseStarterFragment createMyCalendarFragment(OrganisationKey organisationKey, SiteFeature feature) {
        // Reached from createFragment for type "MyCalendar".
        MyCalendarFragment fragment = new MyCalendarFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    private static BaseStarterFragment createMyContactsFragment(OrganisationKey organisationKey, SiteFeature feature) {
        // "MyContacts" is shown by the tabbed ContactsTabsFragment.
        ContactsTabsFragment fragment = new ContactsTabsFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    /**
     * Opens the feature in FeatureModalActivity instead of building a fragment. Only "level" and
     * "feature_id" are passed. apply() runs after all extras are added, and the returned intent is
     * the same instance wrapped by the builder.
     */
    public static Intent createFeatureIntent(Context context, OrganisationKey organisationKey, SiteFeature feature) {
        // Unlike the fragment builders, no "feature_type" is passed; the modal activity gets only
        // "level" and "feature_id".
        Intent i = new Intent(context, FeatureModalActivity.class);

        IntentBuilder ib = new IntentBuilder(i);
        ib.put("level", organisationKey);
        ib.put("feature_id", feature.getId());
        ib.apply();

        return i;
    }

    /**
     * Fallback for unmatched feature types. The background color comes through the org.rics.india.R
     * import, not the app's R. The feature id is stored twice, under "feature_id" and "item_id".
     */
    private static BaseStarterFragment createDefaultFragment(Context context, OrganisationKey organisationKey, SiteFeature feature) {
        DummyFragment dummyFragment = new DummyFragment();
        Bundle args = new Bundle();
        // getColor turns the colour resource into an ARGB int now, so the fragment gets a plain
        // colour value rather than a resource id.
        args.putInt(
                "color",
                context.getResources().getColor(
                        R.color.background_floating_material_light));
        args.putParcelable("level", organisationKey);
        args.putString("feature_id", feature.getId());
        args.putString("item_id", feature.getId());
        dummyFragment.setArguments(args);
        return dummyFragment;
    }


    /**
     * Tab view using the plain, unselected icon (isDummy false).
     */
    public static View inflateUnselectedTabView(Context context, LayoutInflater inflater, SiteFeature feature, ThemeStyler themeStyler) {
        // The unselected and selected tab views differ only in the icon variant; the text, badge
        // and tint are the same.
        View view = bindTabView(context, inflater, feature, themeStyler, false);
        return view;
    }

    /**
     * Despite the name, this returns a CustomerWorkforceFragment with the common arguments.
     * createFragment never calls it.
     */
    public static BaseStarterFragment createProfileFragmentForContainer(OrganisationKey organisationKey, SiteFeature feature) {
        CustomerWorkforceFragment fragment = new CustomerWorkforceFragment();
        fragment.setArguments(createFeatureArguments(organisationKey, feature));
        return fragment;
    }

    /**
     * Tab view using the "_selected" icon variant (isDummy true).
     */
    public static View inflateSelectedTabView(Context context, LayoutInflater inflater, SiteFeature feature, ThemeStyler themeStyler) {
        // Passes true, so loadTabIcon picks the "_selected" drawable or its fallback.
        View view = bindTabView(context, inflater, feature, themeStyler, true);
        return view;
    }

    /**
     * Builds one top tab view. The layout's badge background must be a GradientDrawable, or the
     * cast fails. Text, badge and icon all use textOnPrimaryColor, so they match on the
     * primary-colored bar.
     */
    private static View bindTabView(Context context, LayoutInflater inflater, SiteFeature feature, ThemeStyler themeStyler, boolean isDummy) {
        // Inflated with a null root, so the layout's root layout params are not applied until the
        // caller attaches the view.
        View view = inflater.inflate(org.rics.india.R.layout.nav_item_top_tab, null);
        // Focusable with the title as content description, so the tab can be reached and announced
        // without its text.
        view.setFocusable(true);
        // The title is used twice: as the content description here and as the visible label below.
        view.setContentDescription(feature.getTitle());
        TextView textView = (TextView) view.findViewById(R.id.text);
        ImageView imageView = (ImageView) view.findViewById(R.id.icon);

        GradientDrawable gd = (GradientDrawable)view.findViewById(org.rics.india.R.id.badge).getBackground();
        // The badge colour is set on the background drawable the inflated view holds, so it
        // matches the text on the primary-coloured bar.
        gd.setColor(themeStyler.textOnPrimaryColor());

        textView.setTextColor(themeStyler.textOnPrimaryColor());
        // The typeface comes from FontLoader for this context, so tabs use the app's font instead
        // of the system default.
        textView.setTypeface(FontLoader.getTypeface(context));

        textView.setText(feature.getTitle());
        // The icon is a tinted Bitmap rather than a drawable resource, so the theme colour is
        // already applied when it is set.
        imageView.setImageBitmap(loadTabIcon(context, themeStyler, feature, isDummy));

        return view;
    }

    /**
     * Picks the tab icon drawable and tints it. With isDummy true the "_selected" variant is used.
     * For an icon named "Agenda" this gives "agenda_selected", otherwise "agenda". An icon named
     * "class" uses the classboard drawables instead of a name lookup.
     */
    public static Bitmap loadTabIcon(Context context, ThemeStyler themeStyler, SiteFeature feature, boolean isDummy) {
        int resId;
        // The "class" check runs first, so such an icon never reaches the name lookup or the info
        // fallback.
        if(feature.hasIcon("class"))
            resId = isDummy ? org.rics.india.R.drawable.classboard_selected : org.rics.india.R.drawable.classboard;
        else {
            // In this branch feature.getIcon() must not be null. The name is lower-cased because
            // it is used directly as a drawable resource name.
            String iconName = isDummy ?
                    feature.getIcon().getName().toLowerCase() + "_selected" : feature.getIcon().getName().toLowerCase();
            // getIdentifier returns 0 when no drawable of that name exists in the app package,
            // which the next line checks.
            resId = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
            // Fall back to the info icon when no drawable matches the icon name
            if (resId == 0) resId = isDummy ? org.rics.india.R.drawable.info_selected : org.rics.india.R.drawable.info;
        }
        return loadIcon(context, themeStyler, resId);
    }

    /**
     * Every tab icon is tinted with textOnPrimaryColor, the same color as the tab text and badge.
     */
    private static Bitmap loadIcon(Context context, ThemeStyler themeStyler, int resId) {
        // ImageUtils.tintedBitmap decodes the resource and applies the colour, so callers get a
        // finished Bitmap for the ImageView.
        return ImageUtils.tintedBitmap(context, resId, themeStyler.textOnPrimaryColor());

    }


}
