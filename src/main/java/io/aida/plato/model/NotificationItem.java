/*
 * Holds one notification parsed from JSON for the feed, and turns an incoming push into an Android
 * system notification. The constructor reads the text, links, times, likers, and like and comment
 * counts; the feed interfaces reach them through the getters. For a push, showNotification parses
 * the action URL and asks createIntent for the screen that fits the kind of action. It wraps that
 * screen in a PendingIntent with the home screen beneath it, then posts the notification together
 * with a group summary for each organisation. Conversation pushes first update in-app state
 * through EventBus and ShareTask, or stop there when that conversation is the active one.
 */
package io.aida.plato.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;
import io.aida.plato.AppConfig;
import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.Plato;
import io.aida.plato.activities.connects.ConversationModalActivity;
import io.aida.plato.activities.connects.TextValue;
import io.aida.plato.activities.connects.TitleHolder;
import io.aida.plato.activities.documents.DocumentDirectModalActivity;
import io.aida.plato.activities.my_calendar.ConfirmMeetingModalActivity;
import io.aida.plato.activities.navigation.FeatureItemModalActivity;
import io.aida.plato.activities.navigation.FeatureModalActivity;
import io.aida.plato.activities.posts.CommentsModalActivity;
import io.aida.plato.activities.posts.PostModalActivity;
import io.aida.plato.activities.posts.TimelineItemModalActivity;
import io.aida.plato.activities.splash.FirstTimeDownloadActivity;
import io.aida.plato.activities.workforce.reports.excel.JobReportModalActivity;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.components.feed.FeedItem;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.TaskRunner;
import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.json.JsonUtils;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.rics.india.R;

/**
 * Feed entries order and compare for equality by edit time; the identity comes from the "id"
 * field.
 */
public class NotificationItem extends BaseModel implements Identifiable, Feedable, Comparable, FeedItem, Typed {

    private final String actionUrl;
    private final String linkUrl;
    private final String logoUrl;
    private final String text;
    private final String title;
    private final String notificationId;
    private final String imageUrl;
    private final String actionText;
    private final String badgeText;
    private final Boolean pinned;
    private final String badgeColor;
    /**
     * time feeds getCreatedAt. updatedTime feeds getEditedAt, and through it the ordering in
     * compareTo and equals.
     */
    private final Date time;
    private final Date updatedTime;
    private final AttendeeArrayList topLikers;
    private final LikeCounts likes;
    private final int commentCount;

    public NotificationItem(JSONObject jsonObject) {
        super(jsonObject.toString());
        notificationId = JsonUtils.getString(jsonObject, "id");
        text = JsonUtils.getString(jsonObject, "text");
        title = JsonUtils.getString(jsonObject, "title");
        imageUrl = JsonUtils.getString(jsonObject, "image_url");
        actionUrl = JsonUtils.getString(jsonObject, "action_url");
        // linkUrl defaults to an empty string, which getAction treats as having no action.
        linkUrl = JsonUtils.getString(jsonObject, "link_url", "");
        logoUrl = JsonUtils.getString(jsonObject, "logo_url");
        actionText = JsonUtils.getString(jsonObject, "action_text");
        badgeColor = JsonUtils.getString(jsonObject, "badge_color");
        // A missing badge text reads as an empty string; badge color has no explicit default.
        badgeText = JsonUtils.getString(jsonObject, "badge_text", "");
        time = JsonUtils.getDate(jsonObject, "time");
        updatedTime = JsonUtils.getDate(jsonObject, "updated_time");
        // A missing "is_pinned" reads as false.
        pinned = JsonUtils.getBoolean(jsonObject, "is_pinned", false);

        JSONArray topLikersJson = JsonUtils.getArray(jsonObject, "top_likers");
        topLikers = new AttendeeArrayList(topLikersJson);

        // When "likes" is absent, the object {"count": 0} is used instead. LikeCounts is then
        // always built from an object, and getLikeCount reports 0.
        JsonBuilder countBuilder = new JsonBuilder();
        countBuilder.put("count", 0);
        JSONObject likesJson = JsonUtils.optObject(jsonObject, "likes", countBuilder.build());
        likes = new LikeCounts(likesJson);

        // "comments" gets the same fallback. Only its "count" is kept, and it defaults to 0
        // whether the object or its count is missing.
        JsonBuilder commentsBuilder = new JsonBuilder();
        commentsBuilder.put("count", 0);
        JSONObject commentsJson = JsonUtils.optObject(jsonObject, "comments", commentsBuilder.build());
        commentCount = JsonUtils.getInt(commentsJson, "count", Integer.valueOf(0));
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getBadgeColor() {
        return badgeColor;
    }

    public String getBadgeText() {
        return badgeText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    /**
     * Returns the body text; getText returns the title instead.
     */
    public String getText2() {
        return text;
    }

    public Boolean isPinned() {
        return pinned;
    }

    @Override
    public String getText() {
        // When the title is empty, the feed shows the literal "Notification".
        return StringUtils.isEmpty(title) ? "Notification" : title;
    }

    @Override
    public Date getCreatedAt() {
        return time;
    }

    /**
     * The feed's author line shows the notification body text.
     */
    @Override
    public String getAuthorName() {
        return text;
    }

    /**
     * Orders by newest edit first: if this item was edited before the other, it returns 1 and
     * sorts after it. For example, an edit at 10:00 compared with one at 11:00 gives 1, the
     * reverse gives -1, and equal times give 0. An argument that is not Identifiable throws a
     * RuntimeException.
     */
    @Override
    public int compareTo(Object o) {
        if (!(o instanceof Identifiable)) {
            throw new RuntimeException("Incompatible comparison");
        }
        FeedItem otherFeedItem = (Identifiable) o;
        return getEditedAt().equals(otherFeedItem.getEditedAt()) ? 0 : getEditedAt().before(otherFeedItem.getEditedAt()) ? 1 : -1;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public Date getEditedAt() {
        return updatedTime;
    }

    /**
     * Returns false for every filter string, so a notification never matches a filter.
     */
    @Override
    public boolean matchesFilter(String filter) {
        return false;
    }

    /**
     * Equality depends only on the edit time, through compareTo, not on the id. The instanceof
     * check makes other types return false instead of reaching the throw in compareTo.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Identifiable && compareTo(o) == 0;
    }

    @Override
    public String getIdentity() {
        return notificationId;
    }

    @Override
    public String getId() {
        return notificationId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Both comment count methods return the same value, read from the "comments" object.
     */
    @Override
    public int getCommentCount() {
        return commentCount;
    }

    @Override
    public int getCommentCount2() {
        return commentCount;
    }

    /**
     * Returns the app launcher icon for every notification.
     */
    public int getIconRes() {
        return R.mipmap.ic_launcher;
    }

    @Override
    public AttendeeArrayList getLikers() {
        return topLikers;
    }

    @Override
    public int getLikeCount() {
        return likes.getCount();
    }

    /**
     * Builds the action only from link_url; getActionUrl exposes action_url separately, and this
     * method does not use it. An empty link gives null.
     */
    public ParsedUri getAction() {
        if (StringUtils.isNotEmpty(linkUrl)) {
            return new ParsedUri(linkUrl);
        }
        return null;
    }

    public String getActionText() {
        return actionText;
    }

    /**
     * Chooses the screen a notification opens. If the organisation is cached and the user either
     * has an attendee identity for this level or the site allows public access, it maps the kind
     * of action to a modal activity and fills in its extras. A null action, or one that matches no
     * kind, returns null. Otherwise it returns the first-time download screen in a fresh task.
     * Only that fallback uses trackPush; most action screens set track_push to true.
     */
    public static Intent createIntent(Context context, ParsedUri action, OrganisationKey level, String notificationId, boolean trackPush) {
        // Reads the organisation from the local cache only. A null result sends the user to the
        // download screen.
        Site site = level.createStore(context).getCachedOrganisation();
        String identity = AppPreferences.getAttendeeIdentity(context, level);
        if (site != null && (identity != null || site.getSettings().isPublicAccess())) {
            if (action != null) {
                if (action.isPost()) {
                    // A timeline post opens as the notifications list opens it; other features' items in their feature's item screen.
                    SiteFeature linked = site.getFeature(action.getHost());
                    Intent detailsIntent = new Intent(context, linked != null && linked.isType("Timeline") ? PostModalActivity.class : FeatureItemModalActivity.class);
                    // CLEAR_TOP drops any activities that sit above an existing instance of this
                    // screen.
                    detailsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    IntentBuilder builder = new IntentBuilder(detailsIntent);
                    builder.put("level", level);
                    builder.put("notification_id", notificationId);
                    builder.put("track_push", true);
                    // For a post, the URI host is the feature id and its path is the item id.
                    builder.put("feature_id", action.getHost());
                    builder.put("item_id",  action.getPath());
                    builder.apply();
                    return detailsIntent;
                } else if (action.isBookmark() || action.isEvent()) {
                    // Bookmarks and events both open meeting confirmation, with the host as the
                    // slot request id. This branch sets neither notification_id nor track_push.
                    Intent detailsIntent = new Intent(context, ConfirmMeetingModalActivity.class);
                    String eventId = action.getHost();
                    IntentBuilder builder = new IntentBuilder(detailsIntent);
                    builder.put("level", level);
                    builder.put("slot_request_id", eventId);
                    builder.apply();
                    return detailsIntent;
                }  else if (action.isDocument()) {
                    Intent detailsIntent = new Intent(context, DocumentDirectModalActivity.class);
                    IntentBuilder builder = new IntentBuilder(detailsIntent);
                    builder.put("level", level);
                    builder.put("notification_id", notificationId);
                    builder.put("track_push", true);
                    // Documents take the item id from the host, not from the path.
                    builder.put("item_id",  action.getHost());
                    builder.apply();
                    return detailsIntent;
                } else if (action.isJob()) {
                    Intent detailsIntent = new Intent(context, JobReportModalActivity.class);
                    IntentBuilder builder = new IntentBuilder(detailsIntent);
                    builder.put("level", level);
                    builder.put("notification_id", notificationId);
                    builder.put("track_push", true);
                    // The host names the feature, and the path names the job report.
                    builder.put("feature_id", action.getHost());
                    builder.put("job_report_id",  action.getPath());
                    builder.apply();
                    return detailsIntent;
                } else if (action.isMessage()) {
                    Intent detailsIntent = new Intent(context, CommentsModalActivity.class);
                    IntentBuilder builder = new IntentBuilder(detailsIntent);
                    builder.put("level", level);
                    builder.put("notification_id", notificationId);
                    builder.put("track_push", true);
                    // For a message, the host is passed as the identity, with type PrivateMessage.
                    builder.put("identity", action.getHost());
                    builder.put("type", "PrivateMessage");
                    builder.apply();
                    return detailsIntent;
                } else if (action.isCourse()) {
                    Intent detailsIntent = new Intent(context, ConversationModalActivity.class);
                    IntentBuilder builder = new IntentBuilder(detailsIntent);
                    builder.put("level", level);
                    builder.put("notification_id", notificationId);
                    builder.put("track_push", true);
                    // For a course action, the host is the conversation id and the path is sent as
                    // to_id. That path is the same value showNotification compares with the active
                    // conversation.
                    builder.put("conversation_id", action.getHost());
                    builder.put("to_id", action.getPath());
                    builder.apply();
                    return detailsIntent;
                } else if (action.isComment()) {
                    Intent detailsIntent = new Intent(context, CommentsModalActivity.class);
                    IntentBuilder builder = new IntentBuilder(detailsIntent);
                    builder.put("level", level);
                    builder.put("notification_id", notificationId);
                    builder.put("track_push", true);
                    // Comment URIs are read by segment: segment 0 becomes the identity and segment
                    // 3 the feature id, with type Post.
                    builder.put("identity", action.getSegment0());
                    builder.put("feature_id", action.getSegment3());
                    builder.put("type", "Post");
                    builder.apply();
                    return detailsIntent;
                } else if (action.isLike()) {
                    Intent detailsIntent = new Intent(context, TimelineItemModalActivity.class);
                    IntentBuilder builder = new IntentBuilder(detailsIntent);
                    builder.put("level", level);
                    builder.put("notification_id", notificationId);
                    builder.put("track_push", true);
                    // Like URIs give the item id in segment 0 and the feature id in segment 2.
                    builder.put("item_id", action.getSegment0());
                    builder.put("feature_id", action.getSegment2());
                    builder.apply();
                    return detailsIntent;
                } else if (action.isFile()) {
                    Intent detailsIntent = new Intent(context, FeatureModalActivity.class);
                    IntentBuilder builder = new IntentBuilder(detailsIntent);
                    builder.put("level", level);
                    builder.put("notification_id", notificationId);
                    builder.put("track_push", true);
                    // File actions open the whole feature named by the host, with no item id.
                    builder.put("feature_id", action.getHost());
                    builder.apply();
                    return detailsIntent;
                }
            }
        } else {
            // Reached when the organisation is not cached, or when there is no attendee identity
            // and public access is off.
            Intent intent = new Intent(context, FirstTimeDownloadActivity.class);
            // NEW_TASK together with CLEAR_TASK replaces any existing task, so the download screen
            // starts on its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            IntentBuilder builder = new IntentBuilder(intent);
            builder.put("level", level);
            builder.put("notification_id", notificationId);
            builder.put("track_push", trackPush);
            builder.apply();

            return intent;
        }
        // Reached for a null action or one whose kind matches no branch. showNotification then
        // opens the home screen instead.
        return null;
    }

    /**
     * Posts a system notification for a push. When the action URL is present it decides the target
     * screen. The title and text fill the notification, and any image URL is shown as a big
     * picture that is downloaded synchronously on the calling thread.
     */
    public static void showNotification(Context context, OrganisationKey level, String title, String text, String imageUrl, String actionUrl, String messageTime, String notificationId) {
        final ParsedUri action;
        if (StringUtils.isNotEmpty(actionUrl)) {
            action = new ParsedUri(actionUrl);

            // Conversation pushes update in-app state before any system notification is built.
            if (action.isCourse()) {
                // The conversation is already on screen: only notify it
                if (action.getPath().equals(Plato.activeConversation.get())) {
                    // Only the conversation host is sent. No notification is shown and no unread
                    // count is raised.
                    EventBus.getDefault().post(new TitleHolder(action.getHost()));
                    return;
                }
                // Raises the unread count for the host conversation through ShareTask on
                // TaskRunner, then posts a TextValue with the same host.
                TaskRunner.run(new ShareTask(context, level, action));
                EventBus.getDefault().post(new TextValue(action.getHost()));
            }
        } else {
            action = null;
        }
        // Passes trackPush as true here, so the download-screen fallback also tracks the push.
        Intent activityIntent = createIntent(context, action, level, notificationId, true);
        PendingIntent contentIntent;
        if (activityIntent == null) {
            // With no target screen, it opens the home screen directly with request code 0 and
            // FLAG_ONE_SHOT. The notification id set as the intent action keeps these apart for
            // different notifications.
            contentIntent = PendingIntent.getActivity(context, 0, buildMainIntent(context, level, notificationId), PendingIntent.FLAG_ONE_SHOT, new Bundle());
        } else {
            // A target screen gets the home screen beneath it, so Back returns into the app.
            contentIntent = buildPendingIntent(context, level, activityIntent, notificationId);
        }
        // Nothing is posted when no PendingIntent was made.
        if (contentIntent != null) {
            // Uses one channel per app package, named "All Notifications". The same id is passed
            // on every Android version, and NotificationCompat ignores it before Android O.
            String channelId = context.getPackageName() + "_default";
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.ic_stat_ic_notification)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setCategory(NotificationCompat.CATEGORY_SOCIAL)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(text))
                    .setAutoCancel(true)
                    .setColor(new ThemeStyler(context, level).primaryColor())
                    .setSound(soundUri)
                    .setGroup(level.getOrganisationIdText())
                    .setContentIntent(contentIntent);
            // A non-empty image URL replaces the BigTextStyle with a big-picture style whose
            // expanded title is the body text.
            if (StringUtils.isNotEmpty(imageUrl)) {
                try {
                    NotificationCompat.BigPictureStyle bigPictureMsgStyle =
                            new NotificationCompat.BigPictureStyle();
                    // Picasso's get() loads the bitmap synchronously on this thread and throws if
                    // it is called on the main thread. Any error is logged to Crashlytics, and the
                    // text style stays.
                    bigPictureMsgStyle.bigPicture(Picasso.get().load(imageUrl).get());
                    bigPictureMsgStyle.setBigContentTitle(text);
                    mBuilder.setStyle(bigPictureMsgStyle);
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // From Android M, each item is grouped under an organisation summary; earlier versions
            // get only the item.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On Android O and later the channel must exist before notify. Creating it
                    // again with the same id is allowed on every call.
                    NotificationChannel channel = new NotificationChannel(channelId,
                            "All Notifications",
                            NotificationManager.IMPORTANCE_MAX);
                    notificationManager.createNotificationChannel(channel);
                }
                // Summary notification that groups the notifications of this level
                NotificationCompat.Builder summaryNotificationBuilder = new NotificationCompat.Builder(context, channelId)
                        .setContentTitle("")
                        .setContentText("")
                        .setSubText("")
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setSmallIcon(R.drawable.ic_stat_ic_notification)
                        .setGroup(level.getOrganisationIdText())
                        .setGroupSummary(true);
                Notification summaryNotification = summaryNotificationBuilder.build();
                // Notification ids come from hashCode, so a later push with the same
                // notificationId replaces the earlier one. Each organisation keeps a single
                // summary, posted after its item.
                notificationManager.notify(notificationId.hashCode(), mBuilder.build());
                notificationManager.notify(level.getOrganisationIdText().hashCode(), summaryNotification);
            } else {
                notificationManager.notify(notificationId.hashCode(), mBuilder.build());
            }
        }
    }

    /**
     * Builds a back stack with the home screen first and then the target, so the target opens with
     * home beneath it. The request code is notificationId.hashCode(), so different notifications
     * get separate PendingIntents, and FLAG_ONE_SHOT lets each one be sent once.
     */
    private static PendingIntent buildPendingIntent(Context context, OrganisationKey level, Intent targetIntent, String notificationId) {
        Intent mainIntent = buildMainIntent(context, level, notificationId);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(mainIntent);
        stackBuilder.addNextIntent(targetIntent);
        return stackBuilder.getPendingIntent(notificationId.hashCode(), PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * Builds the home screen intent for this level, carrying the level, the notification id and
     * track_push set to true.
     */
    private static Intent buildMainIntent(Context context, OrganisationKey level, String notificationId) {
        Intent mainIntent = new Intent(context, AppConfig.INSTANCE.getHomeActivity(context, level));
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Setting the notification id as the action makes intents for different notifications
        // differ under Intent.filterEquals. PendingIntents with the same request code, such as 0
        // above, are then not shared between them.
        mainIntent.setAction(notificationId);
        IntentBuilder mainIntentBuilder = new IntentBuilder(mainIntent);
        mainIntentBuilder.put("level", level);
        mainIntentBuilder.put("notification_id", notificationId);
        mainIntentBuilder.put("track_push", true);
        mainIntentBuilder.apply();
        return mainIntent;
    }

    @Override
    public String type() {
        return "Notification";
    }
}
