/*
 * One showcase image tied to a standing. A missing "standing" becomes an empty object, so the
 * standing is never null.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class ShowcaseItem extends PositionedBase<ShowcaseItem> {

    private final Standing standing;
    private final String standingId;
    private final String imageUrl;

    public ShowcaseItem(JSONObject object) {
        super(object.toString());
        standing = new Standing(JsonUtils.optObject(object, "standing", new JSONObject()));
        standingId = JsonUtils.getString(object, "standing_id");
        imageUrl = JsonUtils.getString(object, "image_url");
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int getPosition() {
        // An item's position is its standing's position, and that is the value ShowcaseBlock
        // compares.
        return standing.getPosition();
    }

    public Standing getStanding() {
        return standing;
    }
}
