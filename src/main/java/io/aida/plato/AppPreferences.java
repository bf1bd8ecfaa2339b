/*
 * Persists app settings in the private SharedPreferences file "MyPref". Most values are stored per
 * organisation: keyFor appends "_" and the organisation id to a base name, so each organisation
 * keeps its own copy. The push token, author identity, pushd identity and device id are single
 * global keys. Setters write through the application context and commit synchronously. Getters
 * read through the given context, and Android returns one shared instance per file name within a
 * process, so a getter sees a setter's commit at once. Several getters first move a legacy key
 * without a suffix into the current organisation's key and then delete it.
 */
package io.aida.plato;

import android.content.Context;
import android.content.SharedPreferences;

import com.crashlytics.android.Crashlytics;

import io.aida.plato.components.device.DeviceId;
import io.aida.plato.util.StringUtils;

import java.util.Map;
import java.util.UUID;

public class AppPreferences {
	/**
	 * Builds a per-organisation key: base "lastSyncTime" with organisation id "42" gives
	 * "lastSyncTime_42". Every such key starts with its base name, and the prefix matching in
	 * clearSessionData relies on that. A null organisationKey throws NullPointerException.
	 */
	private static String keyFor(String base, OrganisationKey organisationKey) {
		return base + "_" + organisationKey.getOrganisationId();
	}

	public static void setLastSyncTime(Context context, OrganisationKey organisationKey, Long lastSyncTime) {
		SharedPreferences appPreferences = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = appPreferences.edit();
		// putLong takes a primitive, so a null lastSyncTime fails with NullPointerException when
		// it is unboxed.
		editor.putLong(keyFor("lastSyncTime", organisationKey), lastSyncTime);
		// commit writes to disk before returning; its boolean success result is not checked here
		// or in the setters below.
		editor.commit();
	}

	/**
	 * Uses a separate base name from setLastSyncTime, so the analytics sync time and the general
	 * sync time are tracked independently per organisation.
	 */
	public static void setLastAnalyticsSyncTime(Context context, OrganisationKey organisationKey, Long lastSyncTime) {
		SharedPreferences appPreferences = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = appPreferences.edit();
		editor.putLong(keyFor("lastAnalyticsSyncTime", organisationKey), lastSyncTime);
		editor.commit();
	}

	public static void setRatingDenied(Context context, OrganisationKey organisationKey, boolean ratingDenied) {
		SharedPreferences appPreferences = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = appPreferences.edit();
		editor.putBoolean(keyFor("RATING_DENIED", organisationKey), ratingDenied);
		editor.commit();
	}

	/**
	 * Stores a raw timestamp; getRatingDelayedAt returns 0 when this was never written.
	 */
	public static void setRatingDelayedAt(Context context, OrganisationKey organisationKey, long delayedAt) {
		SharedPreferences appPreferences = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = appPreferences.edit();
		editor.putLong(keyFor("RATING_DELAYED_AT", organisationKey), delayedAt);
		editor.commit();
	}

	public static void setRatingDone(Context context, OrganisationKey organisationKey, boolean ratingDone) {
		SharedPreferences appPreferences = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = appPreferences.edit();
		editor.putBoolean(keyFor("RATING_DONE", organisationKey), ratingDone);
		editor.commit();
	}

	public static void setTicketMarker(Context context, OrganisationKey organisationKey, String ticketMarker) {
		SharedPreferences appPreferences = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = appPreferences.edit();
		editor.putString(keyFor("TICKET_MARKER", organisationKey), ticketMarker);
		editor.commit();
	}

	public static void setTicketLogMarker(Context context, OrganisationKey organisationKey, String ticketLogMarker) {
		SharedPreferences appPreferences = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = appPreferences.edit();
		editor.putString(keyFor("TICKET_LOG_MARKER", organisationKey), ticketLogMarker);
		editor.commit();
	}

	/**
	 * Global key with no organisation suffix, so one value is shared by all organisations.
	 */
	public static void setPushdIdentity(Context context, String pushdIdentity) {
		SharedPreferences appPreferences = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = appPreferences.edit();
		editor.putString("PUSHD_IDENTITY", pushdIdentity);
		editor.commit();
	}


	public static void setShouldCompleteProfile(Context context, OrganisationKey organisationKey, boolean shouldCompleteProfile) {
		SharedPreferences appPreferences = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = appPreferences.edit();
		editor.putBoolean(keyFor("shouldCompleteProfile", organisationKey), shouldCompleteProfile);
		editor.commit();
	}

	/**
	 * Written per organisation; clearSessionData removes this value for every organisation at
	 * once.
	 */
	public static void setAttendeeIdentity(Context context, OrganisationKey organisationKey, String attendeeIdentity) {
		SharedPreferences appPreferences = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = appPreferences.edit();
		editor.putString(keyFor("ATTENDEE_IDENTITY", organisationKey), attendeeIdentity);
		editor.commit();
	}

	/**
	 * Global, like the push token and pushd identity; clearSessionData leaves it in place.
	 */
	public static void setAuthorIdentity(Context context, String authorIdentity) {
		SharedPreferences appPreferences = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = appPreferences.edit();
		editor.putString("AUTHOR_IDENTITY", authorIdentity);
		editor.commit();
	}

	public static void setPushToken(Context context, String pushToken) {
		SharedPreferences appPreferences = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = appPreferences.edit();
		editor.putString("PUSH_TOKEN", pushToken);
		editor.commit();
	}

	public static void setTmLocation(Context context, OrganisationKey organisationKey, String tmLocation) {
		SharedPreferences appPreferences = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = appPreferences.edit();
		editor.putString(keyFor("TM_LOCATION", organisationKey), tmLocation);
		editor.commit();
	}

	public static void setAcceptPolicy(Context context, OrganisationKey organisationKey, boolean accepted) {
		SharedPreferences appPreferences = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = appPreferences.edit();
		editor.putBoolean(keyFor("ACCEPT_POLICY", organisationKey), accepted);
		editor.commit();
	}

	/**
	 * getLanguage also calls this with the base-level organisation when it migrates a legacy
	 * value.
	 */
	public static void setLanguage(Context context, OrganisationKey organisationKey, String language) {
		SharedPreferences appPreferences = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		String key = keyFor("LANGUAGE", organisationKey);
		SharedPreferences.Editor editor = appPreferences.edit();
		editor.putString(key, language);
		editor.commit();
	}

	/**
	 * Only ever stores true; clearSessionData does not remove it, and isMigrationComplete defaults
	 * to false.
	 */
	public static void setMigrationComplete(Context context, OrganisationKey organisationKey) {
		SharedPreferences appPreferences = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = appPreferences.edit();
		editor.putBoolean(keyFor("MIGRATION_COMPLETE", organisationKey), true);
		editor.commit();
	}

	/**
	 * Counts up to a cap of 10. A stored 9 becomes 10, a stored 10 is left unchanged with no
	 * write, and an absent value reads as 0 and becomes 1.
	 */
	public static void incrementSignificantActions(Context context, OrganisationKey organisationKey) {
		int existingSignificantActions = getSignificantActions(context, organisationKey);
		if (existingSignificantActions < 10) {
			SharedPreferences appPreferences = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = appPreferences.edit();
			editor.putInt(keyFor("SIGNIFICANT_ACTIONS", organisationKey), existingSignificantActions + 1);
			editor.commit();
		}
	}

	/**
	 * Removes session values for every organisation: any key starting with one of the four base
	 * names. This covers both the legacy unsuffixed key and each "_<id>" variant. Sync times,
	 * rating state, markers, push token, author identity and device id are kept.
	 */
	public static void clearSessionData(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		Map<String, ?> allEntries = preferences.getAll();
		SharedPreferences appPreferences = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = appPreferences.edit();
		for (String key : allEntries.keySet()) {
			if (
					key.startsWith("ATTENDEE_IDENTITY") ||
							key.startsWith("ACCEPT_POLICY") ||
							key.startsWith("LANGUAGE") ||
							key.startsWith("shouldCompleteProfile")
					) {
				editor.remove(key);
			}
		}
		// Applies all removals queued in the loop together in a single write.
		editor.commit();
	}

	/**
	 * Copies a string value between two keys. If fromKey is absent, null is written, which
	 * SharedPreferences treats as removing toKey. A non-string value under fromKey makes getString
	 * throw ClassCastException.
	 */
	public static void copyPreference(Context context, String fromKey, String toKey) {
		SharedPreferences appPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		String copyOfPreference = appPreferences.getString(fromKey, null);
		SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
		editor.putString(toKey, copyOfPreference);
		editor.commit();
	}

	public static boolean isRatingDone(Context context, OrganisationKey organisationKey) {
		SharedPreferences appPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		return appPreferences.getBoolean(keyFor("RATING_DONE", organisationKey), false);
	}

	public static boolean isRatingDenied(Context context, OrganisationKey organisationKey) {
		SharedPreferences appPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		return appPreferences.getBoolean(keyFor("RATING_DENIED", organisationKey), false);
	}

	public static long getRatingDelayedAt(Context context, OrganisationKey organisationKey) {
		SharedPreferences appPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		return appPreferences.getLong(keyFor("RATING_DELAYED_AT", organisationKey), 0);
	}

	/**
	 * If the legacy unsuffixed key exists, its value is moved into this organisation's key and the
	 * legacy key is deleted. Because of that deletion, only the first organisation queried
	 * afterwards inherits the value. Returns null when neither key was ever set.
	 */
	public static String getAttendeeIdentity(Context context, OrganisationKey organisationKey) {
		SharedPreferences appPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		if (appPreferences.contains("ATTENDEE_IDENTITY")) {
			setAttendeeIdentity(context, organisationKey, appPreferences.getString("ATTENDEE_IDENTITY", null));
			SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
			editor.remove("ATTENDEE_IDENTITY");
			editor.commit();
		}
		// Reads the same shared instance the migration just committed to, so a migrated value is
		// returned immediately.
		return appPreferences.getString(keyFor("ATTENDEE_IDENTITY", organisationKey), null);
	}

	/**
	 * Same migration as getAttendeeIdentity. Both the legacy read and the final read default to
	 * true, so a profile counts as incomplete until false is stored.
	 */
	public static boolean shouldCompleteProfile(Context context, OrganisationKey organisationKey) {
		SharedPreferences appPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		if (appPreferences.contains("shouldCompleteProfile")) {
			setShouldCompleteProfile(context, organisationKey, appPreferences.getBoolean("shouldCompleteProfile", true));
			SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
			editor.remove("shouldCompleteProfile");
			editor.commit();
		}
		return appPreferences.getBoolean(keyFor("shouldCompleteProfile", organisationKey), true);
	}

	/**
	 * Same migration pattern, defaulting to false, so the policy counts as unaccepted until
	 * setAcceptPolicy stores true.
	 */
	public static boolean isPolicyAccepted(Context context, OrganisationKey organisationKey) {
		SharedPreferences appPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		if (appPreferences.contains("ACCEPT_POLICY")) {
			setAcceptPolicy(context, organisationKey, appPreferences.getBoolean("ACCEPT_POLICY", false));
			SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
			editor.remove("ACCEPT_POLICY");
			editor.commit();
		}
		return appPreferences.getBoolean(keyFor("ACCEPT_POLICY", organisationKey), false);
	}

	/**
	 * A legacy language is migrated to the base-level organisation, not to organisationKey, so it
	 * becomes the shared fallback. Lookup checks this organisation's key first, then the base
	 * level's key when StringUtils.isBlank reports the first blank. For example, organisation 42
	 * with no language and a base level set to "en" yields "en". Returns null when neither key is
	 * set.
	 */
	public static String getLanguage(Context context, OrganisationKey organisationKey) {
		SharedPreferences appPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		if (appPreferences.contains("LANGUAGE")) {
			String language = appPreferences.getString("LANGUAGE", "");
			setLanguage(context, AppConfig.INSTANCE.getBaseLevel(), language);
			SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
			editor.remove("LANGUAGE");
			editor.commit();
		}
		String language = appPreferences.getString(keyFor("LANGUAGE", organisationKey), null);
		if (StringUtils.isBlank(language)) {
			language = appPreferences.getString(keyFor("LANGUAGE", AppConfig.INSTANCE.getBaseLevel()), null);
		}
		return language;
	}


	public static String getPushToken(Context context) {
		SharedPreferences appPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		return appPreferences.getString("PUSH_TOKEN", null);
	}

	public static String getAuthorIdentity(Context context) {
		SharedPreferences appPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		return appPreferences.getString("AUTHOR_IDENTITY", null);
	}

	/**
	 * Returns null until initDeviceId has stored an id.
	 */
	public static String getDeviceId(Context context) {
		SharedPreferences appPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		return appPreferences.getString("DEVICE_ID", null);
	}

	/**
	 * This getter, getTmLocation and getTicketLogMarker default to an empty string rather than
	 * null.
	 */
	public static String getTicketMarker(Context context, OrganisationKey organisationKey) {
		SharedPreferences appPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		return appPreferences.getString(keyFor("TICKET_MARKER", organisationKey), "");
	}

	/**
	 * Defaults to 0. In this class only incrementSignificantActions writes this key, and it stops
	 * at 10.
	 */
	public static int getSignificantActions(Context context, OrganisationKey organisationKey) {
		SharedPreferences appPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		return appPreferences.getInt(keyFor("SIGNIFICANT_ACTIONS", organisationKey), 0);
	}

	public static String getTmLocation(Context context, OrganisationKey organisationKey) {
		SharedPreferences appPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		return appPreferences.getString(keyFor("TM_LOCATION", organisationKey), "");
	}

	public static String getTicketLogMarker(Context appContext, OrganisationKey organisationKey) {
		SharedPreferences appPreferences = appContext.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		return appPreferences.getString(keyFor("TICKET_LOG_MARKER", organisationKey), "");
	}

	/**
	 * Migrates a legacy global sync time into this organisation in the same way as the other
	 * getters. Returns 0 when no sync was recorded.
	 */
	public static long getLastSyncTime(Context context, OrganisationKey organisationKey) {
		SharedPreferences appPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		if (appPreferences.contains("lastSyncTime")) {
			setLastSyncTime(context, organisationKey, appPreferences.getLong("lastSyncTime", 0));
			SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
			editor.remove("lastSyncTime");
			editor.commit();
		}
		return appPreferences.getLong(keyFor("lastSyncTime", organisationKey), 0);
	}

	public static long getLastAnalyticsSyncTime(Context context, OrganisationKey organisationKey) {
		SharedPreferences appPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		if (appPreferences.contains("lastAnalyticsSyncTime")) {
			setLastAnalyticsSyncTime(context, organisationKey, appPreferences.getLong("lastAnalyticsSyncTime", 0));
			SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
			editor.remove("lastAnalyticsSyncTime");
			editor.commit();
		}
		return appPreferences.getLong(keyFor("lastAnalyticsSyncTime", organisationKey), 0);
	}

	public static boolean isMigrationComplete(Context context, OrganisationKey organisationKey) {
		SharedPreferences appPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		return appPreferences.getBoolean(keyFor("MIGRATION_COMPLETE", organisationKey), false);
	}

	/**
	 * Goes through getAttendeeIdentity, so it can trigger the legacy migration as a side effect.
	 */
	public static boolean hasAttendeeIdentity(Context context, OrganisationKey organisationKey) {
		return getAttendeeIdentity(context, organisationKey) != null;
	}

	/**
	 * Creates the device id once. An existing stored value is kept; otherwise DeviceId supplies
	 * one for the base-level organisation, with a random UUID as the fallback.
	 */
	public static void initDeviceId(Context context) {
		if (getDeviceId(context) != null) return;
		String deviceId;
		try {
			// prefer the 'real' device Id
			deviceId = DeviceId.getOrCreateId(context, AppConfig.INSTANCE.getBaseLevel().getOrganisationId());
		} catch (Exception ex) {
			// Failures are reported to Crashlytics and treated like an empty id, so the UUID
			// fallback below applies.
			Crashlytics.logException(ex);
			deviceId = "";
		}
		if (StringUtils.isBlank(deviceId)) {
			// if real is not provided, generate a random UUID
			deviceId = UUID.randomUUID().toString();
		}
		SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
		// Stored under a global key, so later calls return early and the id stays the same across
		// organisations.
		editor.putString("DEVICE_ID", deviceId);
		editor.commit();
	}
}
