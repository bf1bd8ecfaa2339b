/*
 * Parses one check-in record: its database, organisation, ticket, location, event, author and
 * device ids, adult and kid counts, a numeric marker and the client timestamp. CheckinList groups
 * these by location or ticket and sums the counts.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class Checkin extends BaseModel {

    /**
     * -1 stands for no database id. The constructor overwrites this initializer with the parsed
     * value, whose default is also -1.
     */
    private long id = -1;
    private final String organisationId;
    private final String ticketId;
    private final String locationId;
    private final String eventId;
    private final String authorId;
    private final String deviceId;
    private final Integer adults;
    private final Integer kids;
    private final Double marker;
    private final Long clientTimestamp;

    public Checkin(JSONObject data) {
        super(data.toString());
        id = JsonUtils.getLong(data, "database_id", -1L);
        organisationId = JsonUtils.getString(data, "organisation_id", "");
        // Unlike the other ids, this one is read with no default. groupByTicket uses it as a map
        // key.
        ticketId = JsonUtils.getString(data, "ticket_id");
        locationId = JsonUtils.getString(data, "location_id", "");
        eventId = JsonUtils.getString(data, "event_id", "");
        authorId = JsonUtils.getString(data, "author_id", "");
        deviceId = JsonUtils.getString(data, "device_id", "");
        // 0 is passed as the default for both counts, which CheckinList adds up.
        adults  = JsonUtils.getInt(data, "adults", 0);
        kids = JsonUtils.getInt(data, "kids", 0);
        marker = JsonUtils.optDouble(data, "marker", -1.0D);
        clientTimestamp = JsonUtils.getLong(data, "client_timestamp", -1L);
    }

    public long getDatabaseId() {
        return id;
    }

    public Integer getKids() {
        return kids;
    }

    public String getLocationId() {
        return locationId;
    }

    public Double getMarker() {
        return marker;
    }

    public String getTicketId(){
        return ticketId;
    }

    public Integer getAdults() {
        return adults;
    }

    public String getAuthorId() {
        return authorId;
    }
}
