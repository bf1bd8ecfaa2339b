/*
 * Reads a content tab: title, content and position, plus a section list whose JSON key depends on
 * a prefix given by the caller.
 */
package io.aida.plato.model;

import io.aida.plato.util.json.JsonUtils;
import org.json.JSONObject;

public class InfoTab extends PositionedBase<InfoTab> {

    private final ContentSectionList sections;
    private final String title;
    private final String content;
    private final int position;
    private String prefix;

    public InfoTab(JSONObject json, String prefix) {
        super(json.toString());
        this.prefix = prefix;
        title = JsonUtils.getString(json, "title");
        // Content defaults to "" and position defaults to 0 when absent; title has no default.
        content = JsonUtils.getString(json, "content", "");
        position = JsonUtils.getInt(json, "position", 0);
        // The key is prefix plus "_sections". For example, prefix "agenda" reads
        // "agenda_sections".
        sections = new ContentSectionList(JsonUtils.getArray(json, prefix+"_sections"));
    }

    public ContentSectionList getSections() {
        return sections;
    }

    /**
     * True only when at least one section was parsed.
     */
    public boolean hasSections() {
        return getSections().size() > 0;
    }

    @Override
    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getContent() {
        return content;
    }
}
