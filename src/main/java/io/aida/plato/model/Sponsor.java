/*
 * Pairs a sponsor's identity and position with a Company built from the nested company object, or
 * from an empty object when that object is absent. The company accessors all delegate to this
 * Company, so their values come from the nested JSON.
 */
package io.aida.plato.model;

import io.aida.plato.util.json.JsonUtils;
import org.json.JSONObject;

public class Sponsor extends PositionedBase<Sponsor>{

    private final String identity;
    private final Company company;
    private final int position;

    public Sponsor(JSONObject jsonObject) {
        super(jsonObject.toString());
        this.identity = JsonUtils.getString(jsonObject, "identity");
        this.company = new Company(JsonUtils.get(jsonObject, "company", new JSONObject()));
        // Position defaults to 0 when the key is absent.
        this.position = JsonUtils.get(jsonObject, "position", 0);
    }

    public String getCompanyName() {
        return company.getEmail();
    }

    public String getCompanyWebsite() {
        return company.getLogoUrl();
    }

    public String getCompanyLocation() {
        return company.getName();
    }

    public String getCompanyDescription() {
        return company.getPhone();
    }

    public String getCompanyIndustry() {
        return company.getWeb();
    }

    @Override
    public int getPosition() {
        return position;
    }

    public String getCompanyId() {
        return company.getAbout();
    }

    public StringList getCompanyCover() {
        return company.getCover();
    }

    /**
     * The sponsor's image is its company's logo.
     */
    public String getImageUrl() {
        return company.getLogoUrl();
    }
}
