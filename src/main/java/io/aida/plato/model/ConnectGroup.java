/*
 * Describes one connect group entry: its id, an embedded UserGroup, an optional display title, a
 * position used for ordering and a search-only flag.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.StringUtils;
import io.aida.plato.util.json.JsonUtils;

public class ConnectGroup extends PositionedBase<ConnectGroup> {

    private final String id;
    private final UserGroup group;
    private final int position;
    private final String title;
    private final Boolean isSearchOnly;

    public ConnectGroup(JSONObject data) {
        super(data.toString());
        id = JsonUtils.getString(data, "id");
        // An empty object is passed as the default, so a UserGroup is always built for getTitle to
        // fall back on.
        group = new UserGroup(JsonUtils.optObject(data, "group", new JSONObject()));
        title = JsonUtils.getString(data, "title");
        position = JsonUtils.getInt(data, "position", 0);
        isSearchOnly = JsonUtils.getBoolean(data, "is_search_only", false);
    }

    public String getId() {
        return id;
    }

    @Override
    public int getPosition() {
        return position;
    }

    public String getTitle() {
        // A non-empty title of its own wins; otherwise the embedded group's name is used.
        return StringUtils.isNotEmpty(title) ? title : group.getName();
    }

    public UserGroup getGroup() {
        return group;
    }

    public Boolean isSearchOnly() {
        return isSearchOnly;
    }

}
