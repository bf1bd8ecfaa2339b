/*
 * Parses one organisation's JSON into its settings: features, version limits, app and store
 * config, theme, branding, login and splash settings, field definitions, rules and flags. Each
 * missing nested object is replaced by an empty JSONObject before its wrapper is built, so every
 * wrapper field is set and the wrapper's own defaults apply. Callers read derived views: field
 * groups filtered through NonEmptyFilter and MembershipFilter, combined field and language lists,
 * feature lookups by id or type, a status colour and version checks. Apart from what Item holds,
 * only the in-memory flag changes after construction.
 */
package io.aida.plato.model;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.OrganisationKey;
import io.aida.plato.base.JsonConfig;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeColors;
import io.aida.plato.util.collections.CollectionUtils;
import io.aida.plato.util.json.JsonUtils;

public class Site extends Item implements Positioned<Site> {

    private final String id;
    private final SiteFeatureList features;
    private final VersionInfo version;
    private final ApplicationConfig appConfig;
    private final GuestLimits guestLimits;
    private final TicketTypeList ticketTypes;
    private final BookingSettings appointmentConfig;
    private final ContactList levelInterests;
    private final ThemeColors theme;
    private final SplashImageList splashImages;
    private final String splashUrl;
    private final JsonConfig resources;
    private final AppConfig storeConfig;
    private final PlaceList locations;
    private final boolean demo;
    private final String name;
    private final String domainId;
    private final String appLink;
    private final String platformId;
    /**
     * Defaults to 0 when "status" is absent; getStatusColor maps it to a colour.
     */
    private final Integer status;
    /**
     * Defaults to 0; isAppTypeOne and isAppTypeTwo compare it with 1 and 2.
     */
    private final Integer appType;
    private final String statusText;
    private final StringList cover;
    private final FieldList additionalUserFields;
    private final ChannelList additionalFieldGroups;
    private final GroupRuleList userBadgeRules;
    private final RegistrationFieldList defaultUserFields;
    private final NavBanner banner;
    private final SiteSettings settings;
    private final LoginSettings loginConfig;
    private final Branding branding;
    private final SplashConfig splashConfig;
    private final ArrayList<DownloadableFile> downloadableFiles;
    private final ArrayList<MembershipField> membershipFields;
    private final LegalLinks legalLinks;
    private final AdSettings adSettings;
    private final StorageSettings storageSettings;
    private final GroupRuleList visibilityRules;
    private final RegistrationFieldList groupRequirements;
    private final RegistrationFieldList filterRequirements;
    private final RegistrationFieldList profileRequirements;
    private final boolean languageSelectionEnabled;
    private final boolean publicSite;
    private final boolean multiLevel;
    private final boolean anonContainer;
    private final boolean subOrganisations;
    /**
     * Not read from JSON; it starts at 0 and changes only through setFlag.
     */
    private int flag;

    public Site(JSONObject object) {
        super(object.toString());
        id = JsonUtils.getString(object, "id");
        features = new SiteFeatureList(JsonUtils.getArray(object, "features"));
        // Each optObject call falls back to an empty object, so a wrapper field is set even when
        // its key is absent.
        version = new VersionInfo(JsonUtils.optObject(object, "plato_version", new JSONObject()));
        appConfig = new ApplicationConfig(JsonUtils.optObject(object, "app_config", new JSONObject()));
        guestLimits = new GuestLimits(JsonUtils.optObject(object, "ticket_config", new JSONObject()));
        ticketTypes = new TicketTypeList(JsonUtils.getArray(object, "ticket_types"));
        appointmentConfig = new BookingSettings(JsonUtils.optObject(object, "appointment_config", new JSONObject()));
        levelInterests = new ContactList(JsonUtils.getArray(object, "level_interests"));
        theme = new ThemeColors(JsonUtils.optObject(object, "theme", new JSONObject()));
        splashImages = new SplashImageList(JsonUtils.getArray(object, "splash_images"));
        splashUrl = JsonUtils.getString(object, "splash_url");
        resources = new JsonConfig(JsonUtils.optObject(object, "resources", new JSONObject()));
        storeConfig = new AppConfig(JsonUtils.optObject(object, "store_config", new JSONObject()));
        locations = new PlaceList(JsonUtils.getArray(object, "locations"));
        demo = JsonUtils.getBoolean(object, "is_demo", false);
        name = JsonUtils.getString(object, "name");
        domainId = JsonUtils.getString(object, "domain_id");
        // Unlike the other strings, the app link falls back to "" when the key is missing.
        appLink = JsonUtils.getString(object, "app_link", "");
        platformId = JsonUtils.getString(object, "platform_id");
        status = JsonUtils.getInteger(object, "status", 0);
        appType = JsonUtils.getInteger(object, "app_type", 0);
        statusText = JsonUtils.getString(object, "status_text");
        cover = new StringList(JsonUtils.getArray(object, "cover"));
        additionalUserFields = new FieldList(JsonUtils.getArray(object, "additional_user_fields"));
        additionalFieldGroups = new ChannelList(JsonUtils.getArray(object, "additional_field_groups"));
        userBadgeRules = new GroupRuleList(JsonUtils.getArray(object, "user_badge_rules"));
        defaultUserFields = new RegistrationFieldList(JsonUtils.getArray(object, "default_user_fields"));
        banner = new NavBanner(JsonUtils.optObject(object, "banner", new JSONObject()));
        settings = new SiteSettings(JsonUtils.optObject(object, "settings", new JSONObject()));
        loginConfig = new LoginSettings(JsonUtils.optObject(object, "login_settings", new JSONObject()));
        branding = new Branding(JsonUtils.optObject(object, "branding", new JSONObject()));
        splashConfig = new SplashConfig(JsonUtils.optObject(object, "splash_config", new JSONObject()));
        // Each element of "downloadable_files" becomes a DownloadableFile in array order; the
        // membership fields below are read the same way.
        downloadableFiles = new ArrayList<>();
        JSONArray files = JsonUtils.getArray(object, "downloadable_files");
        for (int i = 0; i < files.length(); i++) {
            downloadableFiles.add(new DownloadableFile(JsonUtils.getJSONObject(files, i)));
        }
        membershipFields = new ArrayList<MembershipField>();
        JSONArray membership = JsonUtils.getArray(object, "membership_fields");
        for (int i = 0; i < membership.length(); i++) {
            membershipFields.add(new MembershipField(JsonUtils.getJSONObject(membership, i)));
        }
        legalLinks = new LegalLinks(JsonUtils.optObject(object, "legal_links", new JSONObject()));
        adSettings = new AdSettings(JsonUtils.optObject(object, "ad_settings", new JSONObject()));
        storageSettings = new StorageSettings(JsonUtils.optObject(object, "storage_settings", new JSONObject()));
        visibilityRules = new GroupRuleList(JsonUtils.getArray(object, "visibility_rules"));
        groupRequirements = new RegistrationFieldList(JsonUtils.getArray(object, "group_requirements"));
        filterRequirements = new RegistrationFieldList(JsonUtils.getArray(object, "filter_requirements"));
        profileRequirements = new RegistrationFieldList(JsonUtils.getArray(object, "profile_requirements"));
        // Every boolean flag defaults to false when its key is absent.
        languageSelectionEnabled = JsonUtils.getBoolean(object, "language_selection_enabled", false);
        publicSite = JsonUtils.getBoolean(object, "is_public", false);
        multiLevel = JsonUtils.getBoolean(object, "is_multi_level", false);
        anonContainer = JsonUtils.getBoolean(object, "is_anon_container", false);
        subOrganisations = JsonUtils.getBoolean(object, "has_sub_organisations", false);
        // The "database_id" value, or -1 when absent, goes to setTimestamp. "dirty" defaults to 1,
        // so an object without that key is flagged.
        setTimestamp(JsonUtils.getLong(object, "database_id", -1l));
        final int data_flagged = JsonUtils.getInteger(object, "dirty", 1);
        setFlagged(data_flagged == 1);
    }

    public ChannelList getNonEmptyAdditionalFieldGroups() {
        // Keeps the groups that are not special kinds and have at least one default user field,
        // returned as a new ChannelList.
        List<Channel> dataList = CollectionUtils.filter(additionalFieldGroups, new NonEmptyFilter(this));
        return new ChannelList(dataList);
    }

    public ChannelList getAdditionalFieldGroups() {
        return additionalFieldGroups;
    }

    public FieldList getVisibleAdditionalFields() {
        return additionalUserFields.getVisibleFields();
    }

    public FieldList getEditableAdditionalFields() {
        // The editable subset is chosen by FieldList, not by this class.
        return additionalUserFields.getEditableFields();
    }

    public FieldList getAllVisibleFields() {
        // Starts from the visible additional fields and appends every group's default user fields
        // in group order. Group fields get no visibility check, and duplicates are kept.
        FieldList fields = additionalUserFields.getVisibleFields();
        for (Channel group : additionalFieldGroups) {
            fields.addAll(group.getDefaultUserFields());
        }
        return fields;
    }

    public ApplicationConfig getAppConfig() {
        return appConfig;
    }

    public String getAppLink() {
        return appLink;
    }

    public BookingSettings getAppointmentConfig() {
        return appointmentConfig;
    }

    public NavBanner getBanner() {
        return banner;
    }

    public RegistrationFieldList getDefaultUserFields() {
        return defaultUserFields;
    }

    public String getDomainId() {
        return domainId;
    }

    public SiteFeatureList getRegularFeatures() {
        // The split into regular and special features is made by SiteFeatureList.
        return features.getRegular();
    }

    public SiteFeatureList getSpecialFeatures() {
        return features.getSpecial();
    }

    public OrganisationKey getOrganisationKey() {
        // The key is built from platform id, domain id and site id, in that order.
        return OrganisationKey.of(getPlatformId(), getDomainId(), id);
    }

    public JsonConfig getResources() {
        return resources;
    }

    public PlaceList getLocations() {
        return locations;
    }

    public RegistrationFieldList getVisibleDefaultFields() {
        // Visibility is decided by the default field list itself; hasVisibleDefaultFields tests
        // whether this result is non-empty.
        return defaultUserFields.getVisibleRegistrationFields();
    }

    public String getName() {
        return name;
    }


    public String getPlatformId() {
        return platformId;
    }

    public SplashImageList getSplashImages() {
        return splashImages;
    }

    /**
     * Statuses 0 to 4 each map to a fixed colour, and any other value returns 0. A site without
     * "status" gets the status-0 colour.
     */
    public int getStatusColor() {
        if (status == 0) {
            return parseColor("#F7A611");
        } else if (status == 1) {
            return parseColor("#d2ac0e");
        } else if (status == 2) {
            return parseColor("#adb10c");
        } else if (status == 3) {
            return parseColor("#88b709");
        } else if (status == 4) {
            return parseColor("#00CC00");
        } else {
            return 0;
        }
    }

    public LanguageList getAllLanguages() {
        LanguageList all = new LanguageList();
        // The default language comes first, then the additional ones in order, and nothing is
        // deduplicated.
        all.add(appConfig.getDefaultLanguage());
        all.addAll(appConfig.getLanguages());
        return all;
    }

    public AppConfig getStoreConfig() {
        return storeConfig;
    }

    public ThemeColors getTheme() {
        return theme;
    }

    /**
     * The tab bar's features: the regular ones, five at most (see SiteFeatureList.limitToFive).
     */
    public SiteFeatureList getFeatures(StringResolver resolver) {
        return features.limitToFive(resolver);
    }

    public SiteFeatureList getFeatures() {
        return features;
    }

    /**
     * Callers pass a feature id or, for the single features of a kind, its type ("Polls",
     * "Profile"): an id is looked up first (at any depth), then a type.
     */
    public SiteFeature getFeature(String idOrType) {
        // If a value matches both a feature id and a type, the feature with that id is returned.
        SiteFeature feature = features.findById(idOrType);
        return feature != null ? feature : features.findByType(idOrType);
    }

    public SiteFeature getFeatureByType(String type) {
        return features.findByType(type);
    }

    public SiteSettings getSettings() {
        return settings;
    }

    public LoginSettings getLoginConfig() {
        return loginConfig;
    }

    public Branding getBranding() {
        return branding;
    }

    public SplashConfig getSplashConfig() {
        return splashConfig;
    }

    /**
     * Returns the stored list itself, so any change a caller makes shows in this site.
     */
    public ArrayList<DownloadableFile> getDownloadableFiles() {
        return downloadableFiles;
    }

    /**
     * The membership fields a ticket carries ("membership_fields"), in order.
     */
    public ArrayList<MembershipField> getMembershipFields() {
        return membershipFields;
    }

    public LegalLinks getLegalLinks() {
        return legalLinks;
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public StorageSettings getStorageSettings() {
        return storageSettings;
    }

    public GroupRuleList getVisibilityRules() {
        return visibilityRules;
    }

    /**
     * True when "group_requirements" produced at least one field.
     */
    public boolean hasGroupRestriction() {
        return !groupRequirements.isEmpty();
    }

    public RegistrationFieldList getGroupRequirements() {
        return groupRequirements;
    }

    public boolean hasFilterRestriction() {
        return !filterRequirements.isEmpty();
    }

    public RegistrationFieldList getFilterRequirements() {
        return filterRequirements;
    }

    public RegistrationFieldList getProfileRequirements() {
        return profileRequirements;
    }

    public boolean isLanguageSelectionEnabled() {
        return languageSelectionEnabled;
    }

    public boolean isPublic() {
        return publicSite;
    }

    public boolean isMultiLevel() {
        return multiLevel;
    }

    public boolean isAnonContainer() {
        return anonContainer;
    }

    public boolean hasSubOrganisations() {
        return subOrganisations;
    }

    public FieldList getUserFields() {
        return additionalUserFields;
    }

    /**
     * An in-memory mark on this loaded site (not saved with it).
     */
    public boolean hasFlag(int flag) {
        // Exact match: hasFlag(x) is true only if the last setFlag call was x, or if x is 0 and
        // setFlag was never called.
        return this.flag == flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public GuestLimits getGuestLimits() {
        return guestLimits;
    }

    public boolean isBelowMinimumVersion(int currentVersion) {
        // Both version checks delegate to the VersionInfo built from "plato_version".
        return version.isBelowMinimum(currentVersion);
    }

    public TicketTypeList getTicketTypes() {
        return ticketTypes;
    }

    public GroupRuleList getUserBadgeRules() {
        return userBadgeRules;
    }

    public boolean hasAdditionalFields() {
        // Only the visible additional fields count; fields inside groups are not considered.
        return additionalUserFields.getVisibleFields().size() > 0;
    }

    public int parseColor(String color) {
        // A missing "#" is added, so "F7A611" and "#F7A611" parse the same; Color.parseColor
        // throws IllegalArgumentException for text it cannot parse.
        if (color.startsWith("#")) {
            return Color.parseColor(color);
        } else {
            return Color.parseColor("#" + color);
        }
    }

    public boolean hasVisibleDefaultFields() {
        return getVisibleDefaultFields().size() > 0;
    }

    public SiteFeature findFeatureById(String id) {
        // The same lookup as the first step of getFeature, without the fallback to type.
        return features.findById(id);
    }

    public boolean hasLanguages() {
        // Only the additional languages count, so a site with just a default language gives false.
        return appConfig.getLanguages().size() > 0;
    }

    public SiteFeature findFeatureByIdentity(String identity) {
        // Looks up by type, exactly as getFeatureByType does.
        return features.findByType(identity);
    }

    public boolean isAppTypeTwo() {
        return appType == 2;
    }

    public String getId() {
        return id;
    }

    // Checks the default language first, then the additional ones
    public boolean hasFeature(String identity) {
        // Only language codes are checked; the feature list plays no part in the answer.
        if (appConfig.getDefaultLanguage().matchesCode(identity)) return true;
        for (DefaultLanguage language : appConfig.getLanguages()) {
            if (language.matchesCode(identity)) return true;
        }
        return false;
    }

    /**
     * True once the organisation's own data (its features) has been loaded, not only its entry in
     * a list of organisations.
     */
    public boolean isLoaded() {
        return !features.isEmpty();
    }

        public boolean isDemo() {
        return demo;
    }

    public boolean isAppTypeOne() {
        return appType == 1;
    }

    @Override
    public String getKey() {
        return id;
    }

    public boolean isDeprecatedVersion(int currentVersion) {
        return version.isDeprecated(currentVersion);
    }

    public ChannelList filterByMembership(Attendee standings) {
        // Keeps the special-kind groups in which the attendee has filled at least one field,
        // returned as a new ChannelList.
        List<Channel> dataList = CollectionUtils.filter(additionalFieldGroups, new MembershipFilter(this, standings));
        return new ChannelList(dataList);
    }

    @Override
    public int compareTo(Site another) {
        // getPosition returns 0 for every site, so any two sites compare equal.
        Integer myPos = getPosition();
        Integer theirPos = another.getPosition();
        return myPos - theirPos;
    }

    @Override
    public int getPosition() {
        return 0;
    }
}
