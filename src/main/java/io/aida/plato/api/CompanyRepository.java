package io.aida.plato.api;

import android.content.Context;
import android.net.Uri;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.DefaultRemoteResource;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.Category2;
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

/**
 * Repository for the "companies" resource. Every request is authenticated as the current user, and
 * results arrive through the supplied Callback.
 */
public class CompanyRepository extends DefaultRemoteResource<ContactList> {

    public CompanyRepository(Context context, OrganisationKey client) {
        super(context, client, new OrganisationCategoryRepository(context, client));
    }

    /**
     * Lists the companies linked to `user`. The request is still authenticated as the current
     * user, which may be a different attendee.
     */
    public void listCompaniesForUser(final Attendee user, final Callback<CompanyList> callback) {
        final Attendee attendee = this.helper.getCurrentUser();
        // The user id is joined with "&", so this assumes buildPath returns a URL that already
        // carries a query string.
        String url = buildPath("", "") + "&user_id=" + user.getId();
        ApiRequestFactory.create(this.context.getApplicationContext(), this.session, attendee).fetch(url).asString().withResponse().setCallback(new MaDetailCallback(this, this.session, callback));
    }

    public void getCompany(String companyId, final Callback<Company> callback) {
        final Attendee user = this.helper.getCurrentUser();
        // Looks up one company by id through the published path, not the feature JSON path.
        String url = buildPublishedPath(companyId);
        ApiRequestFactory.create(this.context.getApplicationContext(), this.session, user).fetch(url).asString().withResponse().setCallback(new NaDetailCallback(this, this.session, callback));
    }

    public void listCompanyRatings(Company company, final Callback<ReviewList> callback) {
        final Attendee user = this.helper.getCurrentUser();
        // Resolves to companies/{id}/company_ratings under the feature path. `company` must be
        // non-null.
        String url = this.session.getFeatureJsonPath( "", "companies/" + company.getId() + "/company_ratings");
        ApiRequestFactory.create(this.context.getApplicationContext(), this.session, user).fetch(url).asString().withResponse().setCallback(new TaDetailCallback(this, this.session, callback));
    }

    public void uploadCompanyGalleryImage(String id, File file, final Callback<Company> callback) {
        final Attendee user = this.helper.getCurrentUser();
        // A null file fails at once with (false, null) and sends no request.
        if (file == null) {
            callback.onResult(false, null);
            return;
        }

        com.koushikdutta.ion.builder.MultipartBodyBuilder request = ApiRequestFactory.create(this.context.getApplicationContext(), this.session, user).post(this.session.getFeatureJsonPath(
                "", "companies/" + id + "/company_gallery_items"
        ));
        // The file is always declared as image/png, whatever its real type.
        request.setMultipartFile("image", "image/png", file);
        ((com.koushikdutta.ion.builder.Builders.Any.M) request).asString().withResponse().setCallback(new ProfileUpdateHandler(this, this.session, callback));
    }

    public void searchCompanies(String str, Double d, Double d2, Double d3, Category2 category, final Callback<CompanyList> callback) {
        final Attendee user = this.helper.getCurrentUser();

        // A null filter becomes an empty string, so every key is still sent. For example, lat 12.5
        // with lng null gives "&lat=12.5&lng=".
        String categoryId = category != null ? category.getId() : "";
        String lat = d == null ? "" : String.valueOf(d);
        String lng = d2 == null ? "" : String.valueOf(d2);
        String rad = d3 == null ? "" : String.valueOf(d3);
        String name = str == null ? "" : Uri.encode(str);

        String url = this.buildPath("", "");
        url += "&category=" + categoryId + "&lat=" + lat + "&lng=" + lng + "&radius=" + rad + "&name=" + name;
        ApiRequestFactory.create(this.context.getApplicationContext(), this.session, user).fetch(url).asString().withResponse().setCallback(new MaListCallback(this, this.session, callback));
    }

    /**
     * Arguments map as follows: str is name, str2 email, str3 phone, str4 web, str5 about, str6
     * address. All of them are trimmed, so each must be non-null or a NullPointerException is
     * thrown.
     */
    public void createCompany(String str, String str2, String str3, String str4, String str5, Double dl, Double dl2, String str6, File file, File file2, final Callback<Company> callback) {
        final Attendee user = this.helper.getCurrentUser();

        // A blank name fails with (false, null) before any request is built.
        if (StringUtils.isBlank(str)) {
            callback.onResult(false, null);
            return;
        }

        // Missing coordinates are sent as empty values rather than being left out.
        String lat = dl == null ? "" : String.valueOf(dl);
        String lng = dl2 == null ? "" : String.valueOf(dl2);
        String url = this.session.getFeatureJsonPath( "", "companies");

        com.koushikdutta.ion.builder.MultipartBodyBuilder request = ApiRequestFactory.create(this.context.getApplicationContext(), this.session, user).post(url);
        request.setMultipartParameter("name", str.trim());
        request.setMultipartParameter("about", str5.trim());
        request.setMultipartParameter("email", str2.trim());
        request.setMultipartParameter("web", str4.trim());
        request.setMultipartParameter("lat", lat);
        request.setMultipartParameter("lng", lng);
        request.setMultipartParameter("address", str6.trim());
        request.setMultipartParameter("phone", str3.trim());
        // The same request is used as a form so files can be attached. Logo and cover are both
        // optional.
        com.koushikdutta.ion.builder.Builders.Any.M form = (com.koushikdutta.ion.builder.Builders.Any.M) request;

        if (file != null) {
            form.setMultipartFile("logo", "image/png", file);
        }

        if (file2 != null) {
            form.setMultipartFile("cover1", "image/png", file2);
        }

        form.asString().withResponse().setCallback(new NaListCallback(this, this.session, callback));
    }

    /**
     * Sends a PUT to companies/{cid} with the same fields as createCompany. The string arguments
     * and `categories` must be non-null.
     */
    public void updateCompany(String cid, String name, String str2, String str3, String str4, String str5, ContactList categories, final Double lt,
            final Double lg, String address, File file, File file2, final Callback<Company> callback) {
        Attendee user = this.helper.getCurrentUser();

        if (StringUtils.isBlank(name)) {
            callback.onResult(false, null);
            return;
        }
        String lat = (lt == null ? "" : String.valueOf(lt));
        String lng = (lg == null ? "" : String.valueOf(lg));
        String url = this.session.getFeatureJsonPath( "", "companies/" + cid);

        com.koushikdutta.ion.builder.MultipartBodyBuilder request = ApiRequestFactory.create(this.context.getApplicationContext(), this.session, user).put(url);
        request.setMultipartParameter("name", name.trim());
        request.setMultipartParameter("about", str5.trim());
        request.setMultipartParameter("email", str2.trim());
        request.setMultipartParameter("web", str4.trim());
        request.setMultipartParameter("lat", lat);
        request.setMultipartParameter("lng", lng);
        request.setMultipartParameter("address", address.trim());
        request.setMultipartParameter("phone", str3.trim());
        com.koushikdutta.ion.builder.Builders.Any.M form = (com.koushikdutta.ion.builder.Builders.Any.M) request;

        // Each element must be a Category2, or the cast throws. Each id goes out as a repeated
        // "category_ids[]" entry, and an empty list sends none.
        Iterator iter = categories.iterator();
        while (iter.hasNext()) {
            form.setMultipartParameter("category_ids[]", ((Category2)iter.next()).getId());
        }

        if (file != null) {
            form.setMultipartFile("logo", "image/png", file);
        }

        if (file2 != null) {
            form.setMultipartFile("cover1", "image/png", file2);
        }

        form.asString().withResponse().setCallback(new ProfileResponseHandler2(this, this.session, callback));
    }

    /**
     * Posts a rating to companies/{cid}/company_ratings. The body holds the feedback text and the
     * per-category ratings object.
     */
    public void rateCompany(String cid, JSONObject obj, String str, final Callback<Company> callback) {
        final Attendee user = this.helper.getCurrentUser();

        JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.put("feedback", str);
        jsonBuilder.put("company_category_ratings", obj);
        JSONObject js_object = jsonBuilder.build();

        // The built JSON is re-parsed, and the device id from AppPreferences is then passed under
        // "device_id".
        final com.google.gson.JsonObject jsonContent = (com.google.gson.JsonObject) new com.google.gson.JsonParser().parse(js_object.toString());
        jsonContent.addProperty("device_id", AppPreferences.getDeviceId(this.context));

        String url = this.session.getFeatureJsonPath( "", "companies/" + cid + "/company_ratings");

        com.koushikdutta.ion.builder.RequestBuilder request = ApiRequestFactory.create(this.context.getApplicationContext(), this.session, user).post(url);
        request.setJsonObjectBody(jsonContent);
        ((com.koushikdutta.ion.builder.Builders.Any.F) request).asString().withResponse().setCallback(new NullableCallbackHandler(this, this.session, callback));
    }

    public void uploadCompanyDocument(String str, File file, final Callback<Company> callback) {
        final Attendee user = this.helper.getCurrentUser();

        // A null file fails at once with (false, null).
        if (file == null) {
            callback.onResult(false, null);
            return;
        }

        com.koushikdutta.ion.builder.MultipartBodyBuilder request = ApiRequestFactory.create(this.context.getApplicationContext(), this.session, user).post(this.session.getFeatureJsonPath(
                "", "companies/" + str + "/company_documents"
        ));
        // The file is declared as application/pdf, and its file name becomes the document title.
        request.setMultipartFile("document", "application/pdf", file);
        request.setMultipartParameter("title", file.getName());
        ((com.koushikdutta.ion.builder.Builders.Any.M) request).asString().withResponse().setCallback(new UserProfileHandler(this, this.session, callback));
    }

    @Override
    protected String resourcePath() {
        return "companies";
    }
}
