/*
 * Defines the SQLite schema as migration steps, each a list of CREATE TABLE statements. version1
 * first adds a few fixed tables whose names are used as written, then several one-off tables, then
 * one table per name in four groups, each group sharing one column layout. Tables.withPrefix puts
 * the organisation prefix on every one-off and grouped name, so code that queries those tables
 * must build the name the same way. MIGRATIONS holds only version1.
 */
package io.aida.plato.repository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The tables of carrot_db. Each entry of MIGRATIONS is one schema version's list of statements;
 * CarrotDatabaseHelper runs them in order, so the database version is MIGRATIONS.size().
 */
public final class DatabaseSchema {

    /**
     * Private so the class cannot be instantiated; everything in it is static.
     */
    private DatabaseSchema() {
    }

    /** Feature tables (FeatureRepository): one JSON value per organisation and feature. */
    private static final String[] FEATURE_TABLES = {
            "assessments", "blogs", "catalogues", "challenges", "connects", "container_my_events",
            "countdown_timers", "deleted_posts", "event_calendars", "exhibitors", "faqs", "feature_status",
            "forums", "galleries", "home_screen", "infos", "job_states", "jobs", "leaderboards", "lessons",
            "marketplace_homes", "monthly_leaderboards", "my_contact_tags", "my_notifications", "polls",
            "posts", "presentations", "puzzles", "quizzes", "sessions", "showcases", "social_feed",
            "social_tags", "speakers", "spin_wheels", "sponsor_categories", "surveys", "team_leaderboards",
            "timeline_items", "user_routes", "web_views"};

    /** Feature tables keyed further by item (FeatureItemRepository and the stores that add item_id). */
    private static final String[] FEATURE_ITEM_TABLES = {
            "connect_group_users", "forum_posts", "job_state_jobs", "session_questions"};

    /** Per-user record tables with a dirty flag (UserFeatureItemRepository, ItemStore). */
    private static final String[] USER_FEATURE_TABLES = {
            "user_assessment_answers", "user_attendances", "user_attendance_telemetries", "user_blog_likes",
            "user_blog_views", "user_challenge_task_answers", "user_comment_downvotes", "user_comment_upvotes",
            "user_document_downloads", "user_document_views", "user_event_notes", "user_event_ratings",
            "user_event_rsvps", "user_gallery_item_views", "user_job_customer_ratings", "user_job_logs",
            "user_job_worker_calls", "user_my_contacts", "user_my_notification_item_views",
            "user_offline_contacts", "user_poll_answers", "user_post_downvotes", "user_post_likes",
            "user_post_upvotes", "user_presentation_completions", "user_presentation_likes",
            "user_presentation_schedules", "user_private_messages_likes", "user_puzzle_results",
            "user_quiz_answers", "user_session_notes", "user_session_ratings", "user_session_rsvps",
            "user_spinwheel_leads", "user_sub_organisations", "user_survey_answers"};

    /** Per-user record tables without a feature (UserItemRepository). */
    private static final String[] USER_TABLES = {
            "user_data_points", "user_favourite_companies", "user_notification_likes"};

    /**
     * The first column of every table: an auto-incrementing integer key that SQLite assigns.
     */
    private static final String ID = "id INTEGER PRIMARY KEY AUTOINCREMENT";

    /**
     * Builds a new mutable list on each call, in a fixed order: unprefixed tables, one-off
     * prefixed tables, then the four groups in the order they are declared.
     */
    private static List<String> version1() {
        List<String> sql = new ArrayList<>();
        // These seven tables carry no prefix, so "organisations" stays "organisations".
        sql.add("CREATE TABLE organisations (" + ID + ", organisation_id TEXT, value TEXT)");
        sql.add("CREATE TABLE organisation_categories (" + ID + ", organisation_id TEXT, value TEXT)");
        sql.add("CREATE TABLE users (" + ID + ", user_id TEXT, value TEXT)");
        sql.add("CREATE TABLE authors (" + ID + ", author_id TEXT, value TEXT)");
        sql.add("CREATE TABLE author_organisations (" + ID + ", author_id TEXT, value TEXT)");
        sql.add("CREATE TABLE organisation_tickets (" + ID + ", organisation_id TEXT, ticket_id TEXT, value TEXT)");
        // The only unprefixed table with a dirty flag, which starts at 0 for rows that do not set
        // it.
        sql.add("CREATE TABLE organisation_ticket_logs (" + ID + ", author_id TEXT, organisation_id TEXT,"
                + " location_id TEXT, event_id TEXT, ticket_id TEXT, dirty INTEGER DEFAULT 0, value TEXT)");
        // withPrefix turns "private_messages" into "organisation_private_messages".
        sql.add("CREATE TABLE " + Tables.withPrefix("private_messages")
                + " (" + ID + ", organisation_id TEXT, value TEXT, user_id TEXT)");
        sql.add("CREATE TABLE " + Tables.withPrefix("user_conversations")
                + " (" + ID + ", organisation_id TEXT, value TEXT, user_id TEXT, item_id TEXT, unread INTEGER DEFAULT 0)");
        // Unlike the others, this table has no value column; path, caption and date are stored as
        // separate columns.
        sql.add("CREATE TABLE " + Tables.withPrefix("local_user_images")
                + " (" + ID + ", identity TEXT, user_id TEXT, organisation_id TEXT, path TEXT, caption TEXT,"
                + " date TEXT, dirty INTEGER DEFAULT 0)");
        sql.add("CREATE TABLE " + Tables.withPrefix("user_assessment_questions")
                + " (" + ID + ", organisation_id TEXT, value TEXT, feature_id TEXT, assessment_id TEXT, user_id TEXT)");
        // Same layout as the per-user feature tables plus an album_id column.
        sql.add("CREATE TABLE " + Tables.withPrefix("user_video_completions")
                + " (" + ID + ", organisation_id TEXT, value TEXT, dirty INTEGER DEFAULT 0, feature_id TEXT,"
                + " user_id TEXT, item_id TEXT, album_id TEXT)");
        // Each feature table gets id, organisation_id, value and feature_id; for example "posts"
        // becomes "organisation_posts".
        for (String name : FEATURE_TABLES) {
            sql.add("CREATE TABLE " + Tables.withPrefix(name)
                    + " (" + ID + ", organisation_id TEXT, value TEXT, feature_id TEXT)");
        }
        // The feature layout plus item_id, so rows can be kept per item within a feature.
        for (String name : FEATURE_ITEM_TABLES) {
            sql.add("CREATE TABLE " + Tables.withPrefix(name)
                    + " (" + ID + ", organisation_id TEXT, value TEXT, feature_id TEXT, item_id TEXT)");
        }
        // Per-user feature rows carry dirty (default 0), feature_id, user_id and item_id.
        for (String name : USER_FEATURE_TABLES) {
            sql.add("CREATE TABLE " + Tables.withPrefix(name)
                    + " (" + ID + ", organisation_id TEXT, value TEXT, dirty INTEGER DEFAULT 0, feature_id TEXT,"
                    + " user_id TEXT, item_id TEXT)");
        }
        // The per-user layout without feature_id.
        for (String name : USER_TABLES) {
            sql.add("CREATE TABLE " + Tables.withPrefix(name)
                    + " (" + ID + ", organisation_id TEXT, value TEXT, dirty INTEGER DEFAULT 0, user_id TEXT, item_id TEXT)");
        }
        return sql;
    }

    /**
     * singletonList is fixed-size, so add throws UnsupportedOperationException; a second version
     * means building this from a list that holds both steps. version1 runs once, when the class is
     * initialised.
     */
    public static final List<List<String>> MIGRATIONS =
            Collections.singletonList(version1());
}
