/*
 * A sponsor section that holds its title, its position and its published sponsors.
 * SponsorCategoryList sorts these sections by position, and the position is read through
 * getPosition.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class SponsorCategory extends PositionedBase<SponsorCategory> {
    private final String id;
    private final String title;
    private final SponsorList sponsors;
    /**
     * This is the value that getPosition reports to PositionedBase for ordering.
     */
    private final int position;

    /**
     * A missing "position" gives 0. Sponsors come from "published_sponsors", and SponsorList sorts
     * them.
     */
    public SponsorCategory(JSONObject jsonObject) {
        super(jsonObject.toString());
        this.title = JsonUtils.getString(jsonObject, "title");
        this.id = JsonUtils.getString(jsonObject, "id");
        this.position = JsonUtils.get(jsonObject, "position", 0);
        this.sponsors = new SponsorList(JsonUtils.getArray(jsonObject, "published_sponsors"));
    }

    /**
     * Ties between sections with equal positions come from equal values here, including sections
     * that are missing "position".
     */
    @Override
    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public SponsorList getSponsors() {
        return sponsors;
    }
}
