/*
 * An exhibitor parsed from JSON. It keeps its own hall, stall, contact name and categories, and
 * passes name, address, email, phone, website, logo, gallery, documents and description to a
 * nested Company. Exhibitors sort by the first letter of the company name, filter by a
 * case-insensitive name substring, and report their category titles as one string.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.StringUtils;
import io.aida.plato.util.collections.CollectionUtils;
import io.aida.plato.util.json.JsonUtils;

public class Exhibitor extends BaseModel implements Comparable<Exhibitor>, Typed {
    
    private final String identity;
    private final String contactName;
    private final String hall;
    private final String stall;
    private final Company company;
    private final CategoryList categories;
    

    public Exhibitor(JSONObject data) {
        super(data.toString());
        this.identity = JsonUtils.getString(data, "identity");
        // A missing contact name becomes an empty string rather than null.
        this.contactName = JsonUtils.getString(data, "contact_name", "");
        this.hall = JsonUtils.getString(data, "hall");
        this.stall = JsonUtils.getString(data, "stall");
        // A missing company becomes a Company built from an empty object, so the delegating
        // getters always have an object to call.
        this.company = new Company(JsonUtils.optObject(data, "company", new JSONObject()));
        this.categories = new CategoryList(JsonUtils.getArray(data, "categories"));
    }

    public String getAddress() {
        return company.getAddress();
    }

    public Album getProducts() {
        return company.getGallery();
    }

    public String getContactPerson() {
        return this.contactName;
    }

    public AttendeeList getDocuments() {
        return company.getDocuments();
    }

    public String getEmail() {
        return company.getEmail();
    }

    public String getHall() {
        return this.hall;
    }

    public String getLogoUrl() {
        return company.getLogoUrl();
    }

    public String getName() {
        return company.getName();
    }

    public String getPhone() {
        return company.getPhone();
    }

    public String getStall() {
        return this.stall;
    }

    public String getWebsite() {
        return company.getWeb();
    }

    

    /**
     * Orders by the upper-cased first letter of the company name only. Names sharing a first
     * letter compare equal. An empty company name sorts before any other.
     */
    @Override
    public int compareTo(Exhibitor another) {
        
        // Example: "apple" against "Banana" compares 'A' with 'B', so the result is -1.
        char firstLetter = this.getName().isEmpty() ? 0 : this.getName().toUpperCase().charAt(0);
        char secondLetter = another.getName().isEmpty() ? 0 : another.getName().toUpperCase().charAt(0);
      
        if (firstLetter == secondLetter) {
            return 0;
        }
        return firstLetter < secondLetter ? -1 : 1;
    }

    @Override
    public boolean matchesFilter(String filter) {
        // An empty filter matches every exhibitor; otherwise a filter of "ban" matches a company
        // named "Banana Co".
        return StringUtils.isEmpty(filter) || this.getName().toLowerCase().contains(filter.toLowerCase());
    }

    public String getCategories() {
        TitleKeyFunction extractCategoryName = new TitleKeyFunction(this);
        ConcatReducer concatenator = new ConcatReducer(this);
        // Maps each category through TitleKeyFunction, then folds the results with ConcatReducer
        // starting from an empty string, so an exhibitor with no categories yields "".
        return CollectionUtils.reduce(CollectionUtils.map(categories, extractCategoryName), concatenator, "");
    }

    public String getAbout() {
        return company.getAbout();
    }
}
