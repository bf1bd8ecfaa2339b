/*
 * Builds an event attendee from a server JSON object and hands the whole object to the base model.
 * Profile strings, point counters, nested objects and lists are unpacked into final fields, and
 * read-only accessors serve them. The matching methods compare the attendee against filter rules,
 * group rules, registration requirements and unique fields. They read built-in fields by JSON key
 * through getFieldValue and custom fields through the additional_fields object, and every
 * comparison ignores case. Construction also adds the attendee to the user list of each of its
 * companies.
 */
package io.aida.plato.model;

import java.util.Date;

import org.json.JSONObject;

import io.aida.plato.util.StringUtils;
import io.aida.plato.util.json.JsonUtils;

public class Attendee extends BaseModel implements Identified {
    /**
     * Secret half of the authorization header; it is read only through the private
     * getAuthenticationToken.
     */
    private final String authenticationToken;
    private final String photoUrl;

    private final String firstName;
    private final String lastName;
    private final String email;
    private final String gender;
    private final String id;
    private final String fbId;
    private final String salutation;
    private final String externalId;
    private final String status;
    private final String about;
    private final String company;
    private final String designation;
    private final String phone;
    private final String assistantPhone;

    /**
     * Point counters default to 0 when absent, and their getters return them as strings.
     */
    private final int points;
    private final int redeemedPoints;
    private final int monthlyPoints;

    /**
     * Server login flag; only the value 1 counts as logged in, and a missing key gives 0.
     */
    private final int loginStatus;
    private final boolean isAdmin;
    private final boolean confirmed;
    private final Date dateOfBirth;

    private final TotalCount score;
    private final UserList groups;
    private final FeatureList badges;
    private final AccessCodeList tickets;
    private final CompanyList companies;
    private final EventSessionList sessions;
    private final PlaceList locations;
    private final JobCategoryList jobCategories;

    private final Standing standing;
    private final Speaker badge;
    private final Place homeLocation;
    private final Place lastLocation;
    private final SponsorList sponsors;
    /**
     * Boxed but always set: -1 stands for a missing "appointment_credits" key.
     */
    private final Integer appointmentCredits;

    /**
     * Custom fields keyed by short name; an empty object when absent, so lookups never start from
     * null.
     */
    private final JSONObject additionalFields;

    /**
     * Not filled from the JSON, so latitude and longitude start at 0.
     */
    private float latitude = 0f;
    private float longitude = 0f;

    public Attendee(JSONObject src)  {
        // The whole source object goes to the base model before any field is read.
        super(src.toString());
        id = JsonUtils.getString(src, "id");
        firstName = JsonUtils.getString(src, "first_name");
        lastName = JsonUtils.getString(src, "last_name");
        email = JsonUtils.getString(src, "email");
        status = JsonUtils.getString(src, "status");
        gender = JsonUtils.getString(src, "gender");

        // Company, designation and assistant phone default to an empty string, while most other
        // strings here use the single-argument getString.
        company = JsonUtils.getString(src, "company", "");
        designation = JsonUtils.getString(src, "designation", "");
        fbId = JsonUtils.getString(src, "fb_id");
        phone = JsonUtils.getString(src, "phone");
        assistantPhone = JsonUtils.getString(src, "assistant_phone", "");
        about = JsonUtils.getString(src, "about");
        externalId = JsonUtils.getString(src, "external_id");
        salutation = JsonUtils.getString(src, "salutation");
        authenticationToken = JsonUtils.getString(src, "authentication_token");
        photoUrl = JsonUtils.getString(src, "photo_url");
        points = JsonUtils.getInt(src, "points", 0);
        redeemedPoints = JsonUtils.getInt(src, "redeemed_points", 0);
        monthlyPoints = JsonUtils.getInt(src, "monthly_points", 0);

        loginStatus = JsonUtils.getInt(src, "login_status", 0);


        // optObject is called twice, once to test presence and once to build; a missing "standing"
        // or "badge" leaves the field null.
        standing = JsonUtils.optObject(src, "standing", (JSONObject) null) == null ? null : new Standing(JsonUtils.optObject(src, "standing", (JSONObject) null));
        badge = JsonUtils.optObject(src, "badge", (JSONObject) null) == null ? null : new Speaker(JsonUtils.optObject(src, "badge", (JSONObject) null));
        // Falls back to an empty object, so score is never null and getPointsLabel can use it
        // without a check.
        score = new TotalCount(JsonUtils.optObject(src, "score", new JSONObject()));
        groups = new UserList(JsonUtils.getArray(src, "groups"));
        badges = new FeatureList(JsonUtils.getArray(src, "badges"));
        tickets = new AccessCodeList(JsonUtils.getArray(src, "tickets"));
        sessions = new EventSessionList(JsonUtils.getArray(src, "sessions"));
        jobCategories = new JobCategoryList(JsonUtils.getArray(src, "job_categories"));
        companies = new CompanyList(JsonUtils.getArray(src, "companies"));
        isAdmin = JsonUtils.getBoolean(src, "is_admin", false);
        // Confirmed defaults to true when the key is missing, while is_admin defaults to false.
        confirmed = JsonUtils.getBoolean(src, "confirmed", true);
        dateOfBirth = JsonUtils.optDate(src, "date_of_birth", (Date) null);

        locations = new PlaceList(JsonUtils.getArray(src, "locations"));
        // A missing "home_location" and an empty one both give null; a Place is built only from an
        // object with at least one key, and the same holds for last_location.
        homeLocation = JsonUtils.optObject(src, "home_location", new JSONObject()).length() == 0 ? null : new Place(JsonUtils.optObject(src, "home_location", (JSONObject) null));
        lastLocation = JsonUtils.optObject(src, "last_location", new JSONObject()).length() == 0 ? null : new Place(JsonUtils.optObject(src, "last_location", (JSONObject) null));
        sponsors = new SponsorList(JsonUtils.getArray(src, "sponsors"));
        // -1 marks a missing key.
        appointmentCredits = JsonUtils.getInt(src, "appointment_credits", -1);
        additionalFields = JsonUtils.optObject(src, "additional_fields", new JSONObject());

        // Runs after companies is assigned; each Company gets this attendee appended to its users,
        // so building the same attendee twice adds it twice.
        for (Company c : companies) {
            c.getUsers().add(this);
        }


    }

    /**
     * Private, so the token leaves the object only inside getAuthorizationHeader.
     */
    private String getAuthenticationToken() {
        return authenticationToken;
    }
    /**
     * Parses the object's string form back into JSON and reads the key named identifier, so rule
     * and filter code can address any top-level key by name; each call parses again.
     */
    private String getFieldValue(String identifier) {
        return JsonUtils.getString(JsonUtils.parseObject(toString()), identifier);
    }

    public JSONObject getAdditionalFields() {
        return additionalFields;
    }

    public Integer getAppointmentCredits() {
        return appointmentCredits;
    }

    public String getAssistantPhone() {
        return assistantPhone;
    }

    /**
     * Unredeemed balance as text: 120 points with 20 redeemed gives "100". The result can be
     * negative.
     */
    public String getPointsDifference() {
        return String.valueOf(points - redeemedPoints);
    }

    public FeatureList getBadges() {
        return badges;
    }

    public CompanyList getCompanies() {
        return companies;
    }

    public String getCompany() {
        return company;
    }

    public Date getDateOfBirth() {
        return dateOfBirth;
    }

    public String getDesignation() {
        return designation;
    }



    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public UserList getGroups() {
        return groups;
    }

    public Place getHomeLocation() {
        return homeLocation;
    }

    /**
     * Where the attendee was last seen ("last_location"); null when unknown.
     */
    public Place getLastLocation() {
        return lastLocation;
    }

    /**
     * The sponsors the attendee represents ("sponsors").
     */
    public SponsorList getSponsors() {
        return sponsors;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMonthlyPoints() {
        return String.valueOf(monthlyPoints);
    }

    /**
     * Adds a space and the last name only when the last name is non-empty, then trims: "Ada" and
     * "Lovelace" give "Ada Lovelace", and "Ada" with "" gives "Ada".
     */
    public String getFullName() {
        String fullName = firstName;
        if (StringUtils.isNotEmpty(lastName)) {
            fullName = fullName + " " + lastName;

        }
        return fullName.trim();
    }

    public String getPhone() {
        return phone;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPoints() {
        return String.valueOf(points);
    }

    public String getRedeemedPoints() {
        return String.valueOf(redeemedPoints);
    }

    public PlaceList getLocations() {
        return locations;
    }

    public Speaker getBadge() {
        return badge;
    }

    public EventSessionList getSessions() {
        return sessions;
    }

    public Standing getStanding() {
        return standing;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns false as soon as any unique field has no value among the additional fields, and true
     * otherwise, including for an empty list.
     */
    public boolean hasNoOverlap(FieldList fields) {
        for (AdditionalField field : fields) {
            if (field.isUnique()) {
                String userUniqueValue = getAdditionalField(field.getId());
                if (StringUtils.isEmpty(userUniqueValue)) {
                    return false;
                }
            }

        }
        return true;
    }

    public AccessCodeList getTickets() {
        return tickets;
    }

    /**
     * Uses the score total, not the points field: a total of 42 gives "42 Points".
     */
    public String getPointsLabel() {
        return String.format("%s Points", String.valueOf(score.getTotal()));
    }

    public boolean isLoggedIn() {
        return loginStatus == 1;
    }

    public boolean isAdmin() {
        return isAdmin;
    }


    /**
     * Returns "" rather than null when the key is absent.
     */
    public String getAdditionalField(String key) {
        return JsonUtils.getString(additionalFields, key, "");
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    /**
     * Linear scan that compares group ids with equals.
     */
    public boolean hasGroup(String groupId) {
        for (UserGroup ug : groups) {
            if (ug.getId().equals(groupId)) {
                return true;
            }
        }
        return false;
    }

    public String getId() {
        return id;
    }



    @Override
    public String getAuthorizationHeader() {
        // With id 7 and token abc the header reads Token token="U:7:abc".
        return String.format("Token token=\"U:%s:%s\"", getId(), getAuthenticationToken());
    }

    /**
     * True if any of the attendee's groups allows the request-meeting action.
     */
    public boolean isGroupAdmin() {
        for (UserGroup ug : groups) {
            if (ug.canShowRequestMeeting()) {
                return true;
            }
        }
        return false;
    }

    public String getAbout() {
        return about;
    }

    /**
     * Stops at the first failing rule; an empty rule list matches.
     */
    public boolean matchesAll(FilterRuleList rules) {
        for (FilterRule fr : rules) {
            if (!matchesFilter(fr)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each field of one of the seven checked kinds needs the matching attribute to be non-empty,
     * or non-null for date of birth. Fields of any other kind never fail, and an empty list
     * passes.
     */
    public boolean meetsRequirements(RegistrationFieldList fields) {
        for (RegistrationField field : fields) {
            if (field.isPhone() && StringUtils.isEmpty(phone)
                    ||
                    (field.isLastName() && StringUtils.isEmpty(lastName))
                    ||
                    (field.isCompany() && StringUtils.isEmpty(company))
                    ||
                    (field.isAbout() && StringUtils.isEmpty(about))
                    ||
                    (field.isStatus() && StringUtils.isEmpty(status))
                    ||
                    (field.isDateOfBirth() && dateOfBirth == null)
                    ||
                    (field.isDesignation() && StringUtils.isEmpty(designation))
                    ) {
                return false;
            }
        }
        return true;
    }


    /**
     * This attendee is tested against each rule's from-group and target against its to-group. A
     * rule without a comparison matches outright, and one with a comparison also needs
     * matchesComparison. The first rule that holds returns true; otherwise later rules are tried.
     */
    public boolean matchesRules(Attendee target, GroupRuleList rules) {
        for (GroupRule rule : rules) {
            if (rule.getFromGroup().matches(this) && rule.getToGroup().matches(target)) {
                if (rule.getComparison() != null) {
                    if (matchesComparison(rule.getComparison(), target)) {
                        return true;
                    }
                } else {
                    return true;
                }

            }
        }
        return false;
    }

    /**
     * Custom fields are compared by short name, built-in ones by field name through getFieldValue.
     * An empty own value gives false even when the target's value is also empty, so a blank field
     * never links two attendees.
     */
    private boolean matchesComparison(FormField comparison, Attendee target) {
        if (comparison.isAdditionalField()) {
            String fieldName = comparison.getShortName();
            String fieldValue = getAdditionalField(fieldName);
            if (StringUtils.isNotEmpty(fieldValue)) {
                String otherFieldValue = target.getAdditionalField(fieldName);
                return fieldValue.equalsIgnoreCase(otherFieldValue);
            }
        } else {
            String fieldName = comparison.getFieldName();
            String fieldValue = getFieldValue(fieldName);
            if (StringUtils.isNotEmpty(fieldValue)) {
                String otherFieldValue = target.getFieldValue(fieldName);
                return fieldValue.equalsIgnoreCase(otherFieldValue);

            }
        }
        return false;

    }

    /**
     * Same id scan as hasGroup, taking the id from the group object.
     */
    public boolean isInGroup(UserGroup group) {
        for (UserGroup ug : groups) {
            if (ug.getId().equals(group.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The rule's value is compared with this attendee's value, ignoring case; a missing custom
     * field reads as "".
     */
    private boolean matchesFilter(FilterRule fr) {
        if (fr.isAdditionalField()) {
            String userFilterValue = getAdditionalField(fr.getAdditionalFieldName());
            String filterValue = fr.getValue();
            return filterValue.equalsIgnoreCase(userFilterValue);
        } else {
            String filterValue = fr.getValue();
            String fieldName = fr.getFieldName();
            String userFilterValue = getFieldValue(fieldName);
            return filterValue.equalsIgnoreCase(userFilterValue);
        }
    }





}
