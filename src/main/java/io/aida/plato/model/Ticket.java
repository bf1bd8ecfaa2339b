package io.aida.plato.model;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * A ticket of the ticket master: its holder, codes and the values of the additional fields.
 */
public class Ticket extends BaseModel {
    private final String id;
    private final String name;
    private final String displayName;
    private final TicketType ticketType;
    private final String adults;
    private final String kids;
    private final int registeredCount;
    private final Attendee user;
    private final IdList codes;
    private final IdList alternateCodes;
    private final JSONObject values;

    public Ticket(JSONObject json) {
        super(json.toString());
        this.id = JsonUtils.getString(json, "id", "");
        this.name = JsonUtils.getString(json, "name", "");
        this.displayName = JsonUtils.getString(json, "display_name", "");
        this.ticketType = new TicketType(JsonUtils.optObject(json, "ticket_type", new JSONObject()));
        this.adults = JsonUtils.getString(json, "adults", "0");
        this.kids = JsonUtils.getString(json, "kids", "0");
        this.registeredCount = JsonUtils.getInt(json, "registered_count", 0);
        this.user = new Attendee(JsonUtils.optObject(json, "user", new JSONObject()));
        this.codes = new IdList(JsonUtils.getArray(json, "codes"));
        this.alternateCodes = new IdList(JsonUtils.getArray(json, "alternate_codes"));
        this.values = JsonUtils.optObject(json, "values", new JSONObject());
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public TicketType getTicketType() {
        return ticketType;
    }

    public String getRegisteredCount() {
        return String.valueOf(registeredCount);
    }

    public Attendee getUser() {
        return user;
    }

    public IdList getCodes() {
        return codes;
    }

    public IdList getAlternateCodes() {
        return alternateCodes;
    }

    public String adultsCount() {
        return adults;
    }

    public String kidsCount() {
        return kids;
    }

    /**
     * The value stored for the key; "" when there is none.
     */
    public String valueFor(String key) {
        return JsonUtils.getString(values, key, "");
    }

    /**
     * The value stored under the registration field's name.
     */
    public String valueFor(RegistrationField field) {
        return valueFor(field.getName());
    }

    /**
     * The value stored under the membership field's name.
     */
    public String valueFor(MembershipField field) {
        return valueFor(field.getName());
    }

    /**
     * The value stored under the field's id, or else under its name (fields of a group are
     * stored by name).
     */
    public String valueFor(AdditionalField field) {
        String value = valueFor(field.getId());
        return value.isEmpty() ? valueFor(field.getName()) : value;
    }

    public String getValueForAdditionalField(String fieldId) {
        return valueFor(fieldId);
    }

    /**
     * Matches the name, display name or any code, ignoring case.
     */
    public boolean matchesSearch(String query) {
        String needle = query.toLowerCase();
        if (String.valueOf(name).toLowerCase().contains(needle) || String.valueOf(displayName).toLowerCase().contains(needle)) {
            return true;
        }
        for (String code : codes) {
            if (code.toLowerCase().contains(needle)) {
                return true;
            }
        }
        return false;
    }
}
