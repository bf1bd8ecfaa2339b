/*
 * Models a channel read from JSON: its id, name, position, kind and a list of additional user
 * fields. The fields can be narrowed in two steps. getDefaultUserFields asks the FieldList for its
 * visible subset, and getVisibleFields then keeps only those that ChannelItemFilter accepts for a
 * given attendee. countVisibleFields rebuilds that filtered list on every call just to count it.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.collections.CollectionUtils;
import io.aida.plato.util.json.JsonUtils;

public class Channel extends PositionedBase<Channel> {

    private final String id;
    private final String name;
    private final int position;
    private final int kind;

    private final FieldList userFields;

    public Channel(JSONObject jsonObject) {
        super(jsonObject.toString());
        this.id = JsonUtils.getString(jsonObject, "id");
        this.name = JsonUtils.getString(jsonObject, "name");
        this.position = JsonUtils.get(jsonObject, "position", 0);
        this.kind = JsonUtils.get(jsonObject, "kind", 0);
        this.userFields = new FieldList(JsonUtils.getArray(jsonObject, "additional_user_fields"));
    }

    public String getName() {
        return name;
    }

    /**
     * Kind defaults to 0 when absent, so only an explicit kind of 1 counts as special.
     */
    public boolean isSpecialKind() {
        return kind == 1;
    }

    public FieldList getVisibleFields(Attendee attendee) {
        return new FieldList(CollectionUtils.filter(getDefaultUserFields(), new ChannelItemFilter(this, attendee)));
    }

    public int countVisibleFields(Attendee attendee) {
        return getVisibleFields(attendee).size();
    }

    public String getId() {
        return id;
    }

    @Override
    public int getPosition() {
        return position;
    }


    public FieldList getDefaultUserFields() {
        return userFields.getVisibleFields();
    }


    public FieldList getAllUserFields() {
        return userFields.getAll();
    }
}
