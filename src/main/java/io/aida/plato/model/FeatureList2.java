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

public class FeatureList2 extends ArrayList<SiteFeature> {

    /**
     * Identities that getRegular keeps. A feature with any other identity is left out of regular
     * lists.
     */
    static final List<String> featureTypes = Arrays.asList("Timeline", "Agenda", "EventCalendar", "Connect", "Speakers", "Documents", "Organisations", "Blogs",
            "Faqs", "Gallery", "Sponsors", "Exhibitors", "Polls", "Quiz", "Social", "WebViews", "Info", "FeatureGroup", "Profile", "Spinwheel", "GreatHunt", "Assessments", "Surveys",
            "Leaderboard", "Presentations", "LearningModule", "Workforce", "HomeScreen", "Challenges", "MarketplaceHome", "Puzzle", "Forum", "Showcase", "ContainerMyEvents", "ContainerProfile",
            "Attendance", "Assistant", "MyNotifications", "CountdownTimer", "MyContacts", "MyCalendar", "OfflineContacts");
    static final List<String> pollTypes = Arrays.asList("Polls");


    public FeatureList2() {}

    /**
     * Searches the whole tree, including children at any depth, through flatten.
     */
    public SiteFeature findById(String featureId) {
        for (SiteFeature feature2 : flatten()) {
            if (feature2.getId().equals(featureId)) {
                return feature2;
            }
        }
        return null;
    }

    /**
     * Looks only one level deep: top-level features and their direct children.
     */
    public SiteFeature findByType(String featureIdentity) {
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

    /**
     * Index among top-level features only. Returns -1 when absent.
     */
    public int indexOfId(String featureId) {
        for(int i = 0; i < FeatureList2.this.size(); ++i) {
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
    public FeatureList2 getConfigurableFromApp() {
        FeatureList2 configurable = new FeatureList2();
        for (SiteFeature feature : this) {
            if (feature.getAttributes().getBoolean("configurable_from_app", false)) {
                configurable.add(feature);
            }
        }
        return configurable;
    }

    public FeatureList2 getRegular() {
        return new FeatureList2(CollectionUtils.filter(FeatureList2.this, new VisibleFeatureFilter(FeatureList2.this)));
    }

    /**
     * Copies are re-sorted into SiteFeature's natural order.
     */
    public FeatureList2(Collection<? extends SiteFeature> collection) {
        super(collection);
        Collections.sort(this);
    }

    /**
     * Depth-first, with each parent added before its children.
     */
    public void collectInto(FeatureList2 into, SiteFeature item) {
        into.add(item);
        Iterator<SiteFeature> iterator = item.getChildren().iterator();

        while(iterator.hasNext()) {
            this.collectInto(into, iterator.next());
        }

    }

    /**
     * The result keeps the pre-order from collectInto and is not re-sorted.
     */
    public FeatureList2 flatten() {
        FeatureList2 result = new FeatureList2();
        Iterator<SiteFeature> iterator = FeatureList2.this.iterator();

        while(iterator.hasNext()) {
            this.collectInto(result, iterator.next());
        }

        return result;
    }

    public FeatureList2(JSONArray jsonArray) {
        int l = jsonArray.length();

        for(int i = 0; i < l; ++i) {
            SiteFeature feature = new SiteFeature(JsonUtils.getJSONObject(jsonArray, i));
            FeatureList2.this.add(feature);
        }

        Collections.sort(this);
    }

    // When there are more than five regular features, the first four are kept and the rest go into a "more" group.
    public FeatureList2 limitToFive(StringResolver stringResolver) {
        FeatureList2 features = FeatureList2.this.getRegular();
        if(features.size() > 5) {
            // For example, 7 regular features keep the first four, and the other three go into the
            // "more" group, giving five entries. Exactly five are returned unchanged.
            FeatureList2 limited = new FeatureList2(features.subList(0, 4));
            // subList is a view, but the FeatureList2 constructor copies it, so sorting the copy
            // leaves features untouched.
            List<SiteFeature> overflow = features.subList(4, features.size());
            limited.add(new SiteFeature("more", 4, "FeatureGroup", stringResolver.getString("feature_groups.labels.more"), new FeatureList2(overflow), "", new NamedUrls("FeatureGroup", "", ""), false, null));
            features = limited;
        }

        return features;
    }

    /**
     * Selects polls whether or not they are special.
     */
    public FeatureList2 getPolls() {
        return new FeatureList2(CollectionUtils.filter(FeatureList2.this, new PollFilter(FeatureList2.this)));
    }

    public FeatureList2 getSpecial() {
        return new FeatureList2(CollectionUtils.filter(FeatureList2.this, new SpecialFilter(FeatureList2.this)));
    }
}
