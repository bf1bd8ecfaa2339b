/*
 * Holds an app's features, each of which may have child features, and derives views of them. The
 * constructors taking JSON or a collection sort into SiteFeature's natural order, while the
 * no-argument constructor plus add keeps insertion order, so flatten and getConfigurableFromApp
 * return items in the order they were added. The type lists feed the filters: VisibleFeatureFilter
 * keeps regular features by featureTypes, and PollFilter picks polls by pollTypes. limitToFive
 * builds on getRegular to cap what is shown at five entries.
 */
package io.aida.plato.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

import io.aida.plato.base.StringResolver;
import io.aida.plato.util.collections.CollectionUtils;
import io.aida.plato.util.json.JsonUtils;

public class SiteFeatureList extends ArrayList<SiteFeature> {

    /**
     * Feature types that VisibleFeatureFilter counts as regular; a type missing here is dropped
     * from getRegular and limitToFive.
     */
    static final List<String> featureTypes = Arrays.asList("Timeline", "Agenda", "EventCalendar", "Connect", "Speakers", "Documents", "Organisations", "Blogs",
            "Faqs", "Gallery", "Sponsors", "Exhibitors", "Polls", "Quiz", "Social", "WebViews", "Info", "FeatureGroup", "Profile", "Spinwheel", "GreatHunt", "Assessments", "Surveys",
            "Leaderboard", "Presentations", "LearningModule", "Workforce", "HomeScreen", "Challenges", "MarketplaceHome", "Puzzle", "Forum", "Showcase", "ContainerMyEvents", "ContainerProfile",
            "Attendance", "Assistant", "MyNotifications", "CountdownTimer", "MyContacts", "MyCalendar", "OfflineContacts");
    static final List<String> pollTypes = Arrays.asList("Polls");


    public SiteFeatureList() {}

    public SiteFeature findById(String featureId) {
        // Searches every depth through flatten, visiting parents before their children, so nested
        // features are found too.
        for (SiteFeature feature2 : flatten()) {
            if (feature2.getId().equals(featureId)) {
                return feature2;
            }
        }
        return null;
    }

    public SiteFeature findByType(String featureIdentity) {
        // Searches only the top level and direct children. Each parent is tested before its own
        // children, and grandchildren are never reached.
        for (SiteFeature feature2 : this) {
            if (feature2.getType().equals(featureIdentity)) {
                return feature2;
            }

            for (SiteFeature child : feature2.getChildren()) {
                if (child.getType().equals(featureIdentity)) {
                    return child;
                }
            }
        }


        return null;
    }

    public int indexOfId(String featureId) {
        // Checks only top-level features and returns the index in this list, or -1 when none
        // matches.
        for(int i = 0; i < SiteFeatureList.this.size(); ++i) {
            if(get(i).getId().equals(featureId)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * The features whose settings the user may change in the app (attribute
     * "configurable_from_app"), in list order.
     */
    public SiteFeatureList getConfigurableFromApp() {
        SiteFeatureList configurable = new SiteFeatureList();
        for (SiteFeature feature : this) {
            if (feature.getAttributes().getBoolean("configurable_from_app", false)) {
                configurable.add(feature);
            }
        }
        return configurable;
    }

    public SiteFeatureList getRegular() {
        // Returns the filtered top-level features, re-sorted by the copying constructor.
        return new SiteFeatureList(CollectionUtils.filter(SiteFeatureList.this, new VisibleFeatureFilter(SiteFeatureList.this)));
    }

    /**
     * Copies are re-sorted into SiteFeature's natural order.
     */
    public SiteFeatureList(Collection<? extends SiteFeature> collection) {
        super(collection);
        Collections.sort(this);
    }

    public void collectInto(SiteFeatureList into, SiteFeature item) {
        // Pre-order walk: the item goes in first, then each child subtree in child order.
        // Recursion depth equals nesting depth.
        into.add(item);
        Iterator<SiteFeature> iterator = item.getChildren().iterator();

        while(iterator.hasNext()) {
            this.collectInto(into, iterator.next());
        }

    }

    public SiteFeatureList flatten() {
        SiteFeatureList result = new SiteFeatureList();
        Iterator<SiteFeature> iterator = SiteFeatureList.this.iterator();

        while(iterator.hasNext()) {
            this.collectInto(result, iterator.next());
        }

        return result;
    }

    public SiteFeatureList(JSONArray jsonArray) {
        int l = jsonArray.length();

        for(int i = 0; i < l; ++i) {
            SiteFeature feature = new SiteFeature(JsonUtils.getJSONObject(jsonArray, i));
            SiteFeatureList.this.add(feature);
        }

        Collections.sort(this);
    }

    // When there are more than five regular features, the first four are kept and the rest go into a "more" group.
    public SiteFeatureList limitToFive(StringResolver stringResolver) {
        SiteFeatureList features = SiteFeatureList.this.getRegular();
        // With 7 regular features, 4 are kept and the other 3 become children of the "more" group,
        // giving 5 entries. Lists of 5 or fewer are returned unchanged.
        if(features.size() > 5) {
            SiteFeatureList limited = new SiteFeatureList(features.subList(0, 4));
            // subList is a view, but the SiteFeatureList constructor copies it, so sorting the copy
            // leaves features untouched.
            List<SiteFeature> overflow = features.subList(4, features.size());
            // The group is appended after the four without re-sorting, so it stays last. Its label
            // comes from the string resolver.
            limited.add(new SiteFeature("more", 4, "FeatureGroup", stringResolver.getString("feature_groups.labels.more"), new SiteFeatureList(overflow), "", new NamedUrls("FeatureGroup", "", ""), false, null));
            features = limited;
        }

        return features;
    }

    public SiteFeatureList getPolls() {
        // Only top-level features are tested, so polls nested under a group are not returned.
        return new SiteFeatureList(CollectionUtils.filter(SiteFeatureList.this, new PollFilter(SiteFeatureList.this)));
    }

    public SiteFeatureList getSpecial() {
        return new SiteFeatureList(CollectionUtils.filter(SiteFeatureList.this, new SpecialFilter(SiteFeatureList.this)));
    }
}
