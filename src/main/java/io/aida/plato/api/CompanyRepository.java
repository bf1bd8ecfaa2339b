/*
 * Talks to the server's companies resource for the organisation: searching and listing companies,
 * fetching one, reading its ratings, creating, updating and rating it, and uploading gallery
 * images and documents. Every request is built by ApiRequestFactory from the application context,
 * the organisation key and the user returned by the helper. Its string response goes to a
 * per-operation handler together with the caller's callback. Create and update send multipart
 * forms, attaching the optional logo and cover images only when present; rating sends a JSON body.
 * The base class is given an OrganisationCategoryRepository as its store, and resourcePath
 * supplies "companies" to it.
 */
package io.aida.plato.api;

import android.content.Context;
import android.net.Uri;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.DefaultRemoteResource;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.CompanyCategory;
import io.aida.plato.model.Company;
import io.aida.plato.model.CompanyList;
import io.aida.plato.model.ReviewList;
import io.aida.plato.model.ContactList;
import io.aida.plato.repository.OrganisationCategoryRepository;
import io.aida.plato.util.ApiRequestFactory;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.json.JsonBuilder;

import java.io.File;
import java.util.Iterator;

import org.json.JSONObject;

public class CompanyRepository extends DefaultRemoteResource<ContactList> {

    public CompanyRepository(Context context, OrganisationKey client) {
        super(context, client, new OrganisationCategoryRepository(context, client));
    }

    public void listCompaniesForUser(final Attendee user, final Callback<CompanyList> callback) {
        // The request is authenticated as the current user, while the user argument only sets the
        // user_id filter.
        final Attendee attendee = this.helper.getCurrentUser();
        // For user 42 the base list path gains &user_id=42.
        String url = buildPath("", "") + "&user_id=" + user.getId();
        ApiRequestFactory.create(this.context.getApplicationContext(), this.session, attendee).fetch(url).asString().withResponse().setCallback(new MaDetailCallback(this, this.session, callback));
    }

    public void getCompany(String companyId, final Callback<Company> callback) {
        final Attendee user = this.helper.getCurrentUser();
        String url = buildPublishedPath(companyId);
        ApiRequestFactory.create(this.context.getApplicationContext(), this.session, user).fetch(url).asString().withResponse().setCallback(new NaDetailCallback(this, this.session, callback));
    }

    public void listCompanyRatings(Company company, final Callback<ReviewList> callback) {
        final Attendee user = this.helper.getCurrentUser();
        // Ratings are read from companies/<id>/company_ratings, so only the company's id is used.
        String url = this.session.getFeatureJsonPath( "", "companies/" + company.getId() + "/company_ratings");
        ApiRequestFactory.create(this.context.getApplicationContext(), this.session, user).fetch(url).asString().withResponse().setCallback(new TaDetailCallback(this, this.session, callback));
    }

    public void uploadCompanyGalleryImage(String id, File file, final Callback<Company> callback) {
        final Attendee user = this.helper.getCurrentUser();
        // A null file ends the call with (false, null) before any request is built.
        if (file == null) {
            callback.onResult(false, null);
            return;
        }

        com.koushikdutta.ion.builder.MultipartBodyBuilder request = ApiRequestFactory.create(this.context.getApplicationContext(), this.session, user).post(this.session.getFeatureJsonPath(
                "", "companies/" + id + "/company_gallery_items"
        ));
        // Sent as a single multipart part named image and labelled image/png, whatever the file's
        // real format.
        request.setMultipartFile("image", "image/png", file);
        ((com.koushikdutta.ion.builder.Builders.Any.M) request).asString().withResponse().setCallback(new ProfileUpdateHandler(this, this.session, callback));
    }

    public void searchCompanies(String companyName, Double latitude, Double longitude, Double radius, CompanyCategory category, final Callback<CompanyList> callback) {
        final Attendee user = this.helper.getCurrentUser();

        // Each null filter becomes an empty value rather than being dropped, so every parameter
        // name still appears in the query.
        String categoryId = category != null ? category.getId() : "";
        String lat = latitude == null ? "" : String.valueOf(latitude);
        String lng = longitude == null ? "" : String.valueOf(longitude);
        String rad = radius == null ? "" : String.valueOf(radius);
        // Only the name is URI-encoded, so A&B becomes A%26B and can't split the query.
        String name = companyName == null ? "" : Uri.encode(companyName);

        String url = this.buildPath("", "");
        // With no category, latitude 12.5, longitude 77.6, no radius and name Cafe, this appends
        // &category=&lat=12.5&lng=77.6&radius=&name=Cafe.
        url += "&category=" + categoryId + "&lat=" + lat + "&lng=" + lng + "&radius=" + rad + "&name=" + name;
        ApiRequestFactory.create(this.context.getApplicationContext(), this.session, user).fetch(url).asString().withResponse().setCallback(new MaListCallback(this, this.session, callback));
    }

    /**
     * All string arguments are trimmed, so each must be non-null or a NullPointerException is
     * thrown.
     */
    public void createCompany(String name, String email, String phone, String web, String about, Double latitude, Double longitude, String address, File file, File file2, final Callback<Company> callback) {
        final Attendee user = this.helper.getCurrentUser();

        // A blank name fails at once with (false, null); the other fields get no such check.
        if (StringUtils.isBlank(name)) {
            callback.onResult(false, null);
            return;
        }

        // Null coordinates are sent as empty lat and lng values.
        String lat = latitude == null ? "" : String.valueOf(latitude);
        String lng = longitude == null ? "" : String.valueOf(longitude);
        String url = this.session.getFeatureJsonPath( "", "companies");

        // A POST to companies creates the company; updateCompany sends the same fields with PUT
        // instead.
        com.koushikdutta.ion.builder.MultipartBodyBuilder request = ApiRequestFactory.create(this.context.getApplicationContext(), this.session, user).post(url);
        request.setMultipartParameter("name", name.trim());
        request.setMultipartParameter("about", about.trim());
        request.setMultipartParameter("email", email.trim());
        request.setMultipartParameter("web", web.trim());
        request.setMultipartParameter("lat", lat);
        request.setMultipartParameter("lng", lng);
        request.setMultipartParameter("address", address.trim());
        request.setMultipartParameter("phone", phone.trim());
        com.koushikdutta.ion.builder.Builders.Any.M form = (com.koushikdutta.ion.builder.Builders.Any.M) request;

        // The logo and first cover image are optional and are attached as PNG parts named logo and
        // cover1 only when given.
        if (file != null) {
            form.setMultipartFile("logo", "image/png", file);
        }

        if (file2 != null) {
            form.setMultipartFile("cover1", "image/png", file2);
        }

        form.asString().withResponse().setCallback(new NaListCallback(this, this.session, callback));
    }

    public void updateCompany(String cid, String name, String email, String phone, String web, String about, ContactList categories, final Double latitude,
            final Double longitude, String address, File file, File file2, final Callback<Company> callback) {
        Attendee user = this.helper.getCurrentUser();

        // As in createCompany, a blank name ends the call with (false, null) before any request,
        // and the other strings are trimmed, so they must not be null.
        if (StringUtils.isBlank(name)) {
            callback.onResult(false, null);
            return;
        }
        String lat = (latitude == null ? "" : String.valueOf(latitude));
        String lng = (longitude == null ? "" : String.valueOf(longitude));
        String url = this.session.getFeatureJsonPath( "", "companies/" + cid);

        // The company id goes into the path, and the request is a PUT to companies/<id>.
        com.koushikdutta.ion.builder.MultipartBodyBuilder request = ApiRequestFactory.create(this.context.getApplicationContext(), this.session, user).put(url);
        request.setMultipartParameter("name", name.trim());
        request.setMultipartParameter("about", about.trim());
        request.setMultipartParameter("email", email.trim());
        request.setMultipartParameter("web", web.trim());
        request.setMultipartParameter("lat", lat);
        request.setMultipartParameter("lng", lng);
        request.setMultipartParameter("address", address.trim());
        request.setMultipartParameter("phone", phone.trim());
        com.koushikdutta.ion.builder.Builders.Any.M form = (com.koushikdutta.ion.builder.Builders.Any.M) request;

        // Each element must be a CompanyCategory, or the cast throws. Each id goes out as a repeated
        // "category_ids[]" entry, and an empty list sends none.
        Iterator iter = categories.iterator();
        while (iter.hasNext()) {
            form.setMultipartParameter("category_ids[]", ((CompanyCategory)iter.next()).getId());
        }

        if (file != null) {
            form.setMultipartFile("logo", "image/png", file);
        }

        if (file2 != null) {
            form.setMultipartFile("cover1", "image/png", file2);
        }

        form.asString().withResponse().setCallback(new CompanyUpdateHandler(this, this.session, callback));
    }

    public void rateCompany(String cid, JSONObject categoryRatings, String feedback, final Callback<Company> callback) {
        final Attendee user = this.helper.getCurrentUser();

        // The feedback text and the per-category ratings object are first assembled as an org.json
        // object.
        JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.put("feedback", feedback);
        jsonBuilder.put("company_category_ratings", categoryRatings);
        JSONObject js_object = jsonBuilder.build();

        // Ion's JSON body takes a Gson JsonObject, so the org.json object is serialised and
        // reparsed, and device_id is added to the Gson copy.
        final com.google.gson.JsonObject jsonContent = (com.google.gson.JsonObject) new com.google.gson.JsonParser().parse(js_object.toString());
        jsonContent.addProperty("device_id", AppPreferences.getDeviceId(this.context));

        String url = this.session.getFeatureJsonPath( "", "companies/" + cid + "/company_ratings");

        com.koushikdutta.ion.builder.RequestBuilder request = ApiRequestFactory.create(this.context.getApplicationContext(), this.session, user).post(url);
        request.setJsonObjectBody(jsonContent);
        ((com.koushikdutta.ion.builder.Builders.Any.F) request).asString().withResponse().setCallback(new NullableCallbackHandler(this, this.session, callback));
    }

    public void uploadCompanyDocument(String companyId, File file, final Callback<Company> callback) {
        final Attendee user = this.helper.getCurrentUser();

        // A null file ends the call with (false, null) before any request is built.
        if (file == null) {
            callback.onResult(false, null);
            return;
        }

        com.koushikdutta.ion.builder.MultipartBodyBuilder request = ApiRequestFactory.create(this.context.getApplicationContext(), this.session, user).post(this.session.getFeatureJsonPath(
                "", "companies/" + companyId + "/company_documents"
        ));
        // The file is sent as a PDF part named document, and its file name becomes the title
        // parameter.
        request.setMultipartFile("document", "application/pdf", file);
        request.setMultipartParameter("title", file.getName());
        ((com.koushikdutta.ion.builder.Builders.Any.M) request).asString().withResponse().setCallback(new UserProfileHandler(this, this.session, callback));
    }

    @Override
    protected String resourcePath() {
        return "companies";
    }
}
