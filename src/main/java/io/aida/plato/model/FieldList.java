package io.aida.plato.model;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;

import io.aida.plato.util.json.JsonUtils;

/**
 * The additional user fields of a site or channel, in the order the server sends them.
 */
public class FieldList extends ArrayList<AdditionalField> {

    public FieldList() {
    }

    public FieldList(Collection<? extends AdditionalField> fields) {
        super(fields);
    }

    public FieldList(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            add(new AdditionalField(JsonUtils.getJSONObject(array, i)));
        }
    }

    /**
     * The published fields, as a new list.
     */
    public FieldList getVisibleFields() {
        FieldList fields = new FieldList();
        for (AdditionalField field : this) {
            if (field.isPublished()) {
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * The published fields the user may edit, as a new list.
     */
    public FieldList getEditableFields() {
        FieldList fields = new FieldList();
        for (AdditionalField field : getVisibleFields()) {
            if (field.isEditable()) {
                fields.add(field);
            }
        }
        return fields;
    }

    public FieldList getAll() {
        return new FieldList(this);
    }
}
