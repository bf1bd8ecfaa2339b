/*
 * One titled block of content parsed from JSON, with a position that it reports to PositionedBase
 * through getPosition.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class ContentSection extends PositionedBase<ContentSection> {

    private final String title;
    private final String content;
    private final int position;

    public ContentSection(JSONObject jsonObject) {
        super(jsonObject.toString());
        title = JsonUtils.getString(jsonObject, "title");
        content = JsonUtils.getString(jsonObject, "content");
        // A missing "position" reads as 0, so unpositioned sections all share position 0.
        position = JsonUtils.getInt(jsonObject, "position", Integer.valueOf(0));
    }

    @Override
    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
