/*
 * Models a site feature, either parsed from JSON or built from values whose JSON comes from
 * buildJson. Its children are held as a nested SiteFeatureList, so features form a tree. Queries
 * answer type and icon checks. createResource maps the type string to the repository or loader
 * that fetches the feature's content, passing it the feature id and the session. Ordering by
 * position comes from PositionedBase through getPosition.
 */
package io.aida.plato.model;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.AssessmentsRepository;
import io.aida.plato.api.BlogRepository;
import io.aida.plato.api.CatalogueLoader;
import io.aida.plato.api.ChallengeRepository;
import io.aida.plato.api.CountdownTimerRepository;
import io.aida.plato.api.ExhibitorsLoader;
import io.aida.plato.api.FaqsLoader;
import io.aida.plato.api.ForumsRepository;
import io.aida.plato.api.GalleriesRepository;
import io.aida.plato.api.JobRepository;
import io.aida.plato.api.LessonRepository;
import io.aida.plato.api.PollRepository;
import io.aida.plato.api.PresentationRepository;
import io.aida.plato.api.PuzzleRepository;
import io.aida.plato.api.QuizLoader;
import io.aida.plato.api.SessionRepository;
import io.aida.plato.api.ShowcaseRepository;
import io.aida.plato.api.SpeakersLoader;
import io.aida.plato.api.SponsorCategoriesRepository;
import io.aida.plato.api.SurveyRepository;
import io.aida.plato.api.TimelineApi;
import io.aida.plato.api.WebViewRepository;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.json.JsonUtils;

/**
 * One feature of a site (a tab, a group of tabs or a module), ordered by position. Its per-feature
 * flags are in "attributes"; a group keeps its members in "children".
 */
public class SiteFeature extends PositionedBase<SiteFeature> {

    private final String id;
    private final int position;
    private final String type;
    private final String title;
    /**
     * Child features, parsed recursively from "children". Each child is itself a SiteFeature with
     * its own children.
     */
    private final SiteFeatureList children;
    private final String color;
    private final NamedUrls icon;
    private final boolean special;
    /**
     * Never null when parsed from JSON, since a missing "attributes" gives an empty object, but it
     * may be null when the feature is built from values.
     */
    private final Attributes attributes;
    private final StringList images;

    public SiteFeature(JSONObject json) {
        super(json.toString());
        id = JsonUtils.getString(json, "id");
        position = JsonUtils.getInt(json, "position", 0);
        type = JsonUtils.getString(json, "type");
        title = JsonUtils.getString(json, "title");
        children = new SiteFeatureList(JsonUtils.getArray(json, "children"));
        color = JsonUtils.getString(json, "color");
        // icon and attributes fall back to empty JSON objects, so their wrappers exist even when
        // the keys are missing.
        icon = new NamedUrls(JsonUtils.optObject(json, "icon", new JSONObject()));
        special = JsonUtils.getBoolean(json, "special", false);
        attributes = new Attributes(JsonUtils.optObject(json, "attributes", new JSONObject()));
        // Images are read from the "cover" key.
        images = new StringList(JsonUtils.getArray(json, "cover"));
    }

    /**
     * Builds a feature from values (the "more" group of the tab bar); its JSON is made from the
     * same values, so toString gives a feature that parses back to the same one.
     */
    public SiteFeature(String id, int position, String type, String title, SiteFeatureList children, String color,
                    NamedUrls icon, boolean special, Attributes attributes) {
        // The JSON must be built inside the super call, since Java requires that call first.
        // buildJson is static, so it can run there without touching this object.
        super(buildJson(id, position, type, title, children, color, icon, special, attributes).toString());
        this.id = id;
        this.position = position;
        this.type = type;
        this.title = title;
        this.children = children;
        this.color = color;
        this.icon = icon;
        this.special = special;
        this.attributes = attributes;
        // A feature built from values never has images, which agrees with buildJson writing no
        // "cover" key.
        this.images = new StringList(new JSONArray());
    }

    private static JSONObject buildJson(String id, int position, String type, String title, SiteFeatureList children,
                                        String color, NamedUrls icon, boolean special, Attributes attributes) {
        JSONArray childArray = new JSONArray();
        try {
            for (SiteFeature child : children) {
                // Each child is turned into text through toString and parsed back into a
                // JSONObject, so a child's toString must yield valid JSON.
                childArray.put(new JSONObject(child.toString()));
            }
            JsonBuilder builder = new JsonBuilder();
            builder.put("id", id);
            builder.put("position", position);
            builder.put("type", type);
            builder.put("title", title);
            builder.put("children", childArray);
            builder.put("color", color);
            builder.put("icon", new JSONObject(icon.toString()));
            builder.put("special", special);
            // Attributes are optional here. When they are null the key is left out, and parsing
            // this JSON again would give attributes built from an empty object.
            if (attributes != null) {
                builder.put("attributes", new JSONObject(attributes.toString()));
            }
            return builder.build();
        } catch (JSONException e) {
            // JSONException is checked, so it is rethrown unchecked. The constructor then fails
            // instead of building a feature with partial JSON.
            throw new RuntimeException(e);
        }
    }

    public String getId() {
        return id;
    }

    @Override
    public int getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }

    public boolean isType(String type) {
        // An exact, case-sensitive match. A feature with no type matches nothing.
        return this.type != null && this.type.equals(type);
    }

    public String getTitle() {
        return title;
    }

    public SiteFeatureList getChildren() {
        return children;
    }

    public String getColor() {
        return color;
    }

    public NamedUrls getIcon() {
        return icon;
    }

    public boolean hasIcon(String name) {
        // Compares icon names ignoring case. name must not be null, since the call is made on it.
        return icon != null && name.equalsIgnoreCase(icon.getName());
    }

    public boolean isSpecial() {
        return special;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public StringList getImages() {
        return images;
    }

    public boolean hasImages() {
        // True when the "cover" array had at least one entry.
        return !images.isEmpty();
    }

    /**
     * The remote resource that holds this feature's content (its local cache is what a new login
     * clears), or null for a type that keeps no such content.
     */
    public RemoteResource createResource(Context context, OrganisationKey session) {
        // Switching on a null String throws NullPointerException, so a missing type is answered
        // with null first.
        if (type == null) {
            return null;
        }
        // Matches are exact and case-sensitive. For example, "Quiz" gives a QuizLoader, while
        // "quiz" falls to the default and gives null. Each call builds a new object.
        switch (type) {
            case "Agenda": return new SessionRepository(context, id, session);
            case "Polls": return new PollRepository(context, id, session);
            case "Quiz": return new QuizLoader(context, id, session);
            case "Assessments": return new AssessmentsRepository(context, id, session);
            case "Surveys": return new SurveyRepository(context, id, session);
            case "Puzzle": return new PuzzleRepository(context, id, session);
            case "Gallery": return new GalleriesRepository(context, id, session);
            case "Blogs": return new BlogRepository(context, id, session);
            case "Presentations": return new PresentationRepository(context, id, session);
            case "Documents": return new CatalogueLoader(context, id, session);
            case "Challenges": return new ChallengeRepository(context, id, session);
            case "LearningModule": return new LessonRepository(context, id, session);
            case "Workforce": return new JobRepository(context, id, session);
            case "Forum": return new ForumsRepository(context, id, session);
            case "WebViews": return new WebViewRepository(context, id, session);
            case "CountdownTimer": return new CountdownTimerRepository(context, id, session);
            case "Speakers": return new SpeakersLoader(context, id, session);
            case "Faqs": return new FaqsLoader(context, id, session);
            case "Exhibitors": return new ExhibitorsLoader(context, id, session);
            case "Sponsors": return new SponsorCategoriesRepository(context, id, session);
            case "Showcase": return new ShowcaseRepository(context, id, session);
            case "Timeline": return new TimelineApi(context, id, session);
            default: return null;
        }
    }
}
