/*
 * Keeps a list of form items and treats each item plus its direct sub-fields as one flat list for
 * name lookups and validation. The two validation passes flatten the list and narrow it with a
 * dependency filter built from this list and a second one. They then pick out required-but-empty
 * items or numeric items outside their range. toJsonObject writes only top-level items, while
 * fillJson writes the flattened list and nests dotted names one level under their prefix.
 */
package io.aida.plato.fields;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.json.JSONObject;

import io.aida.plato.util.StringUtils;
import io.aida.plato.util.collections.CollectionUtils;
import io.aida.plato.util.json.JsonBuilder;

public class FieldList extends ArrayList<FormItem> {

    public FieldList() {
    }

    public FieldList(Collection<? extends FormItem> collection) {
        super(collection);
    }

    // fields without a dotted prefix are collected under "--default--"
    private HashMap<String, FieldList> groupByPrefix(){
        HashMap<String, FieldList> fieldMap = new HashMap<>();
        // The default bucket exists even when empty, so fillJson always sees that key.
        fieldMap.put("--default--", new FieldList());
        for (FormItem field : this){
            if (field.getName().contains(".")){
                // Only the text before the first dot is the key, so "address.city" and
                // "address.zip" both land under "address".
                String[] parts = field.getName().split("\\.");
                String prefix = parts[0];
                if (fieldMap.containsKey(prefix)){
                    fieldMap.get(prefix).add(field);
                } else {
                    fieldMap.put(prefix, new FieldList());
                    fieldMap.get(prefix).add(field);
                }
            } else {
                fieldMap.get("--default--").add(field);
            }
        }
        return fieldMap;
    }

    /**
     * Goes one level deep: each item is followed by its direct sub-fields, and the sub-fields' own
     * sub-fields are not expanded.
     */
    public FieldList flatten(){
        FieldList list = new FieldList();
        for (FormItem field: this){
            list.add(field);
            for (FormItem formItem: field.getSubFields()){
                list.add(formItem);
            }
        }
        return list;
    }

    /**
     * An item survives only if FirstDependencyFilter accepts it and it is editable and not hidden.
     * Flattening first means sub-fields are checked too.
     */
    public FieldList filterEditable(FieldList fields){
        FieldList fieldList = new FieldList();
        FirstDependencyFilter filter = new FirstDependencyFilter(this, fields);
        for (FormItem formItem: CollectionUtils.filter(flatten(), filter)){
            if (formItem.isEditable() && !formItem.isHidden()){
                fieldList.add(formItem);
            }
        }
        return fieldList;
    }

    /**
     * The required items among the editable, visible ones (see filterEditable) that have no value.
     */
    public FieldList findEmpty(FieldList fields){
        FieldList fieldList = new FieldList();
        for (FormItem formItem: filterEditable(fields)){
            if (formItem.isRequired() && !formItem.hasValue()){
                fieldList.add(formItem);
            }
        }
        return fieldList;
    }

    /**
     * Only numeric-type items with a non-empty value are checked, so an empty value is never
     * reported here.
     */
    public FieldList outOfRange(FieldList fields){
        FieldList fieldList = new FieldList();
        SecondDependencyFilter filter = new SecondDependencyFilter(this, fields);
        for (FormItem formItem: CollectionUtils.filter(flatten(), filter)){
            if (formItem.getType() == FormItem.Companion.getNumericType()){
                if (StringUtils.isNotEmpty(formItem.getValue())) {
                    // A present but non-numeric value is flagged as out of range.
                    Double value;
                    try {
                        value = Double.parseDouble(formItem.getValue());
                    } catch (NumberFormatException e) {
                        fieldList.add(formItem);
                        continue;
                    }
                    // When either bound equals its Integer extreme, no range check is made and any
                    // parsable number passes. For example, with min 1 and max 10, the values 0.5
                    // and 11 are flagged but 10 is not.
                    if (formItem.getMin() != Integer.MIN_VALUE
                            && formItem.getMax() != Integer.MAX_VALUE) {
                        if (value < formItem.getMin() ||
                                value > formItem.getMax()) {
                            // the value lies outside the allowed range
                            fieldList.add(formItem);
                        }
                    }
                }
            }
        }
        return fieldList;
    }

    /**
     * Returns the first exact name match in flattened order, or null when no item matches.
     */
    public String valueOf(String fieldName){
        for (FormItem formItem: flatten()){
            if (formItem.getName().equals(fieldName)){
                return formItem.getValue();
            }
        }
        return null;
    }

    /**
     * Same search as valueOf, but it returns the whole item instead of its value.
     */
    public FormItem find(String fieldName){
        for (FormItem formItem: flatten()){
            if (formItem.getName().equals(fieldName)){
                return formItem;
            }
        }
        return null;
    }

    public JSONObject toJsonObject(){
        JsonBuilder builder = new JsonBuilder();
        // Only top-level items are written here; sub-fields are not flattened in.
        for (FormItem formItem: this){
            // Toggle values become JSON booleans: "true" in any case gives true, and anything
            // else, null included, gives false. Other types keep their string value.
            if (formItem.getType() == FormItem.Companion.getToggleType()){
                builder.put(formItem.getName(), Boolean.valueOf(Boolean.parseBoolean(formItem.getValue())));
                continue;
            }
            builder.put(formItem.getName(), formItem.getValue());
        }
        return builder.build();
    }

    /**
     * Writes into the caller's builder and returns the built object. Undotted names become
     * top-level keys, and dotted names are grouped into a nested object under their prefix, keyed
     * by the second segment. For example, "addr.city" and "addr.zip" become addr: {city, zip}.
     * Segments after the second are dropped, so "a.b.c" is stored under key "b".
     */
    public JSONObject fillJson(JsonBuilder builder){
        FieldList flatList = flatten();
        HashMap<String, FieldList> fieldMap = flatList.groupByPrefix();
        for (String key: fieldMap.keySet()){
            if (key.equals("--default--")){
                for (FormItem formItem: fieldMap.get(key)){
                    builder.put(formItem.getName(), formItem.getValue());
                }
            } else {
                JsonBuilder objectBuilder = new JsonBuilder();
                for (FormItem formItem: fieldMap.get(key)){
                    objectBuilder.put(formItem.getName().split("\\.")[1], formItem.getValue());
                }
                builder.put(key, objectBuilder.build());
            }
        }
        return builder.build();
    }
}
