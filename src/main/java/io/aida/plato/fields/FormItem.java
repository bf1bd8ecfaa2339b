/*
 * Holds one form field: its key, label, row type, step index, options, numeric bounds, dependency
 * rule, config and current string value. Row listeners write answers through setValue. Filters
 * pick items by step index and by isVisible, which looks up the depended-on item by key in a
 * FieldList. The nested ViewType, reached through the static Companion, supplies the row type
 * numbers. Shorter constructors pass a bit mask to a defaulting constructor, which fills in the
 * primary one, and the primary constructor rejects null for every reference argument except
 * dependsOn.
 */
package io.aida.plato.fields;

import java.util.List;

import org.json.JSONObject;

import io.aida.plato.model.SelectOptionList;
import io.aida.plato.util.StringUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FormItem {
    /**
     * Rejects null through the Intrinsics check, so a cleared answer has to be the empty string;
     * the text watchers and the spinner, slider, switch and time listeners all write here.
     */
    public final void setValue(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.value = value;
    }

    /**
     * Each getter returns a fixed type number. The values are distinct, so a type maps to one
     * getter. Text, select, multi select, numeric, location, time (duration), date and collection
     * (a step with sub-fields) carry the server's data_type; the others lie outside its range, so
     * a server type without a row of its own (email 4, url 5, 8) falls back to the text row.
     */
    public static final class ViewType {
        public final int getLocationType() {
            return 7;
        }

        public final int getDateTimeType() {
            return 11;
        }

        public final int getMultiSelectType() {
            return 2;
        }

        public final int getCollectionType() {
            return -1;
        }

        public final int getDividerType() {
            return 17;
        }

        public final int getLabelType() {
            return 15;
        }

        public final int getLabelValueType() {
            return 16;
        }

        public final int getTimeType() {
            return 9;
        }

        public final int getTextType() {
            return 0;
        }

        public final int getNumericType() {
            return 3;
        }

        public final int getPhotoType() {
            return 14;
        }

        public final int getImageType() {
            return -2;
        }

        public final int getDateType() {
            return 10;
        }

        public final int getSelectType() {
            return 1;
        }

        public final int getRangeType() {
            return 12;
        }

        public final int getToggleType() {
            return 18;
        }

        public final int getSingleSelectDialogType() {
            return 13;
        }

        private ViewType() {
        }

        public ViewType(DefaultConstructorMarker marker) {
            this();
        }
    }

    private final String key;
    private final String label;
    private final int type;
    private final boolean editable;
    /**
     * Step index; CurrentIndexFilter keeps the item only while this equals the adapter's current
     * index.
     */
    private final int index;
    private final SelectOptionList options;
    /**
     * Lower bound; SliderChangeListener stores min plus the slider position, so position 0 stands
     * for min.
     */
    private final int min;
    private final int max;
    /**
     * The answer as text: comma-joined option ids for multi select, one option id for a single
     * select, min plus position for a slider, "true" or "false" for a switch, and
     * DateUtils.formatTime output for time rows.
     */
    private String value;
    private final FieldList subItems;
    /**
     * Key of the item this one depends on, or null for none; isVisible looks it up in the
     * FieldList it is given.
     */
    private final String dependsOn;
    /**
     * Parent values that make this item visible; they are compared with contains, so matching is
     * exact and case-sensitive.
     */
    private final List<String> acceptableValues;
    private final JSONObject config;
    private final boolean readOnly;
    /**
     * Mutable, unlike readOnly, so a row can disable the item without changing its read-only flag.
     */
    private boolean disabled;
    /**
     * The shared ViewType instance through which the type numbers are read, for example
     * FormItem.Companion.getTextType() gives 0.
     */
    public static final FormItem.ViewType Companion = new FormItem.ViewType((DefaultConstructorMarker)null);

    /**
     * A switch stored as "false" still counts as having a value, because only emptiness of the
     * string is tested.
     */
    public final boolean hasValue() {
        return StringUtils.isNotEmpty(this.value);
    }

    // Visible when it depends on no item, the item it depends on is missing,
    // or that item's value is one of the acceptable values.
    public final boolean isVisible(FieldList formItems) {
        Intrinsics.checkParameterIsNotNull(formItems, "formItems");
        // With no dependency, the item is visible in every list.
        if(this.dependsOn == null) {
            return true;
        } else {
            // find runs on each check, so visibility follows the parent's current value: with
            // acceptableValues ["yes"], the item shows only while the parent's value is "yes". An
            // empty acceptableValues list, which is the default, hides the item whenever the
            // parent is found.
            FormItem parent = formItems.find(this.dependsOn);
            return parent != null?this.acceptableValues.contains(parent.value):true;
        }

    }

    public final int getType() {
        return this.type;
    }

    public final JSONObject getConfig() {
        return this.config;
    }

    public final String getKey() {
        return this.key;
    }

    public final boolean isEditable() {
        return this.editable;
    }

    public final String getValue() {
        return this.value;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getIndex() {
        return this.index;
    }

    public final SelectOptionList getOptions() {
        return this.options;
    }

    public final int getMax() {
        return this.max;
    }

    public final int getMin() {
        return this.min;
    }

    public final FieldList getSubItems() {
        return this.subItems;
    }

    // Each set bit of mask replaces the matching argument with its default.
    public FormItem(String key, String label, int type, boolean editable, int index, SelectOptionList options, int min, int max, String value, FieldList subItems, String dependsOn, List acceptableValues, JSONObject config, boolean readOnly, int mask, DefaultConstructorMarker marker) {
        // Bits map to argument positions: 32 options, 512 subItems, 1024 dependsOn, 2048
        // acceptableValues, 4096 config and 8192 readOnly; the other arguments always pass
        // through.
        this(key, label, type, editable, index, (mask & 32) != 0 ? new SelectOptionList() : options, min, max, value,
                (mask & 512) != 0 ? new FieldList() : subItems, (mask & 1024) != 0 ? null : dependsOn,
                (mask & 2048) != 0 ? CollectionsKt.emptyList() : acceptableValues,
                (mask & 4096) != 0 ? new JSONObject() : config, (mask & 8192) != 0 ? false : readOnly);
    }

    public final boolean isReadOnly() {
        return this.readOnly;
    }

    /**
     * The key, by which FieldList finds and groups items.
     */
    public final String getName() {
        return this.key;
    }

    /**
     * Title of the option sheet: the field's label.
     */
    public final String getCaption() {
        return this.label;
    }

    /**
     * The flag the mappers fill with the field's mandatory setting.
     */
    public final boolean isRequired() {
        return this.editable;
    }

    /**
     * Starts as the read-only flag; a row may disable its item later.
     */
    public final boolean isDisabled() {
        return this.disabled;
    }

    public final void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * Set by the config entry "hidden".
     */
    public final boolean isHidden() {
        // optBoolean falls back to false when "hidden" is absent, or is neither a boolean nor the
        // string true or false.
        return this.config.optBoolean("hidden", false);
    }

    /**
     * The workforce step the item belongs to, kept in index.
     */
    public final int getStepIndex() {
        return this.index;
    }

    public final FieldList getSubFields() {
        return this.subItems;
    }

    public FormItem(String key, String label, int type, boolean editable, int index, SelectOptionList options, int min, int max, String value) {
        // Mask 15872 is 512+1024+2048+4096+8192, which gives empty subItems, no dependency, empty
        // acceptableValues, an empty config and not read-only.
        this(key, label, type, editable, index, options, min, max, value, null, null, null, null, false, 15872, null);
    }

    public FormItem(String key, String label, int type, boolean editable, int index, SelectOptionList options, int min, int max, String value, FieldList subItems) {
        // Mask 15360 is the same set minus 512, so the given subItems are kept.
        this(key, label, type, editable, index, options, min, max, value, subItems, null, null, null, false, 15360, null);
    }

    public FormItem(String key, String label, int type, boolean editable, int index, SelectOptionList options, int min, int max, String value, FieldList subItems, String dependsOn, List<String> acceptableValues, JSONObject config) {
        // Mask 8192 defaults only readOnly to false; dependsOn may be null here, but subItems,
        // acceptableValues and config may not.
        this(key, label, type, editable, index, options, min, max, value, subItems, dependsOn, acceptableValues, config, false, 8192, null);
    }

    public FormItem(String key, String label, int type, boolean editable, int index, SelectOptionList options, int min, int max, String value, FieldList subItems, String dependsOn, List<String> acceptableValues, JSONObject config, boolean readOnly) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(label, "label");
        Intrinsics.checkParameterIsNotNull(options, "options");
        Intrinsics.checkParameterIsNotNull(value, "value");
        Intrinsics.checkParameterIsNotNull(subItems, "subItems");
        Intrinsics.checkParameterIsNotNull(acceptableValues, "acceptableValues");
        Intrinsics.checkParameterIsNotNull(config, "config");
        this.key = key;
        this.label = label;
        this.type = type;
        this.editable = editable;
        this.index = index;
        this.options = options;
        this.min = min;
        this.max = max;
        this.value = value;
        this.subItems = subItems;
        this.dependsOn = dependsOn;
        this.acceptableValues = acceptableValues;
        this.config = config;
        this.readOnly = readOnly;
        this.disabled = readOnly;
    }
}
