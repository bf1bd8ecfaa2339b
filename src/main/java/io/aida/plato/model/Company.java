/*
 * Parses a company record from JSON into contact details, location, rating figures and nested
 * lists of gallery items, documents, categories, users and cover strings. Text fields fall back to
 * empty strings, and lat/lng are read with the nullable getter. The constructor also links back:
 * each parsed user gets this company added to its companies list, so a user and its company refer
 * to each other. Companies order by the first letter of their name and match a filter query by a
 * case-insensitive name substring.
 */
package io.aida.plato.model;

import java.util.Iterator;
import java.util.UUID;

import org.json.JSONObject;

import io.aida.plato.util.StringUtils;
import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.json.JsonUtils;

public class Company extends BaseModel implements Comparable<Company>, Typed {

    private final String name;
    private final String about;
    private final String phone;
    private final String email;

    private final String id;

    private final String web;
    private final String address;
    private final Double lat;
    private final Double lng;
    private final Double rating;
    private final int ratingCount;

    private final Album gallery;
    private final AttendeeList documents;
    private final ContactList categories;
    private final String logoUrl;
    private final AttendeeArrayList users;
    private final StringList cover;

    public Company(JSONObject jsonObject) {
        super(jsonObject.toString());
        name = JsonUtils.get(jsonObject, "name", "");
        about = JsonUtils.get(jsonObject, "about", "");
        phone = JsonUtils.get(jsonObject, "phone", "");
        email = JsonUtils.get(jsonObject, "email", "");
        id = JsonUtils.getString(jsonObject, "id");
        web = JsonUtils.get(jsonObject, "web", "");
        address = JsonUtils.get(jsonObject, "address", "");
        // lat and lng are boxed Doubles read by the nullable getter, so callers should handle null
        // before unboxing them.
        lat = JsonUtils.getNullableDouble(jsonObject, "lat");
        lng = JsonUtils.getNullableDouble(jsonObject, "lng");
        rating = JsonUtils.get(jsonObject, "rating", 0d);
        ratingCount = JsonUtils.get(jsonObject, "rating_count", 0);

        // The gallery items are wrapped into a synthetic "products" album.
        JsonBuilder builder = new JsonBuilder();
        // A fresh random id is drawn on every construction, so two Company objects built from the
        // same JSON get galleries with different ids.
        builder.put("id", UUID.randomUUID().toString());
        builder.put("title", "products");
        builder.put("gallery_items", JsonUtils.getArray(jsonObject, "gallery_items"));
        JSONObject galleryObject = builder.build();
        gallery = new Album(galleryObject);
        documents = new AttendeeList(JsonUtils.getArray(jsonObject, "documents"));
        categories = new ContactList(JsonUtils.getArray(jsonObject, "categories"));
        logoUrl = JsonUtils.getString(jsonObject, "logo_url");
        users = new AttendeeArrayList(JsonUtils.getArray(jsonObject, "users"));
        cover = new StringList(JsonUtils.getArray(jsonObject, "cover"));
        // Runs after every field is assigned, so the company handed to each user already holds all
        // its data.
        Iterator<Attendee> iterator = users.iterator();

        while(iterator.hasNext()) {
            Attendee user = iterator.next();
            user.getCompanies().add(this);
        }
    }

    public Album getGallery() {
        return gallery;
    }

    public ContactList getCategories() {
        return categories;
    }

    public StringList getCover() {
        return cover;
    }

    public AttendeeList getDocuments() {
        return documents;
    }

    public String getEmail() {
        return email;
    }

    public Double getLat() {
        return lat;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public Double getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Uses ratingCount, not rating, to detect that there are no ratings. A count of 0 gives " -- "
     * even if a rating value is present; otherwise the rating is printed, so 4.2 gives "4.2".
     */
    public String getRatingText() {
        return ratingCount == 0? " -- ":String.valueOf(rating);
    }

    public String getReviewText() {
        // Chooses the wording by count: 0 gives "No Review yet", 1 gives "Based on 1 review" and 7
        // gives "Based on 7 reviews".
        return ratingCount == 0 ? "No Review yet" : ratingCount == 1? "Based on 1 review":"Based on " + ratingCount + " reviews";
    }

    public String getWeb() {
        return web;
    }

    @Override
    public int compareTo(Company x) {
        // Only the upper-cased first letter is compared, so "Acme" and "apex" are equal. An
        // empty name sorts before any other.
        char charX = this.getName().isEmpty() ? 0 : this.getName().toUpperCase().charAt(0);
        char charY = x.getName().isEmpty() ? 0 : x.getName().toUpperCase().charAt(0);
        return charX == charY?0:(charX < charY?-1:1);
    }

    @Override
    public boolean matchesFilter(String query) {
        // A blank query matches every company. Otherwise "acm" matches "Acme Ltd", because both
        // sides are lower-cased before the substring test.
        return StringUtils.isBlank(query) || this.getName().toLowerCase().contains(query.toLowerCase());
    }

    public String getId() {
        return id;
    }

    public AttendeeArrayList getUsers() {
        return users;
    }

    public String getAbout() {
        return about;
    }

    public String getAddress() {
        return address;
    }

}
