/*
 * Parses a company category's id, name and image URL. Categories sort by the first letter of their
 * name and match a text query by case-insensitive substring.
 */
package io.aida.plato.model;

import io.aida.plato.util.StringUtils;
import io.aida.plato.util.json.JsonUtils;

import org.json.JSONObject;

public class CompanyCategory extends BaseModel implements Comparable<CompanyCategory>, Typed {
    private final String id;
    private final String name;
    private final String imageUrl;

    public CompanyCategory(JSONObject jsonObject) {
        super(jsonObject.toString());
        id = JsonUtils.getString(jsonObject, "id");
        name = JsonUtils.getString(jsonObject, "name");
        imageUrl = JsonUtils.getString(jsonObject, "image_url");
    }

    @Override
    public int compareTo(CompanyCategory another) {
        // Only the first upper-cased letter is compared, so "Apple" and "Avocado" compare equal
        // and keep their relative order under Collections.sort. An empty name throws
        // StringIndexOutOfBoundsException.
        char firstLetter = getName().toUpperCase().charAt(0);
        char secondLetter = another.getName().toUpperCase().charAt(0);
        if (firstLetter == secondLetter)
            return 0;
        if (firstLetter < secondLetter)
            return -1;
        else
            return 1;
    }

    @Override
    public boolean matchesFilter(String query) {
        // An empty query matches every category.
        return StringUtils.isEmpty(query) || this.getName().toLowerCase().contains(query.toLowerCase());
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }
}
