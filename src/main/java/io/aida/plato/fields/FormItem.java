package io.aida.plato.fields;

import java.util.List;

import org.json.JSONObject;

import io.aida.plato.model.TagList2;
import io.aida.plato.util.StringUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FormItem {
    /**
     * Null is rejected. An empty string is allowed, and hasValue then returns false.
     */
    public final void setValue(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.value = value;
    }

    /**
     * Each getter returns a fixed type number. The values are distinct, so a type maps to one
     * getter.
     */
    public static final class ViewType {
        public final int getType7() {
            return 7;
        }

        public final int getType5() {
            return 5;
        }

        public final int getType2() {
            return 2;
        }

        public final int getTypeMinus1() {
            return -1;
        }

        public final int getType14() {
            return 14;
        }

        public final int getType12() {
            return 12;
        }

        public final int getType13() {
            return 13;
        }

        public final int getType9() {
            return 9;
        }

        public final int getType0() {
            return 0;
        }

        public final int getType3() {
            return 3;
        }

        public final int getType11() {
            return 11;
        }

        public final int getTypeMinus2() {
            return -2;
        }

        public final int getType10() {
            return 10;
        }

        public final int getType1() {
            return 1;
        }

        public final int getType6() {
            return 6;
        }

        public final int getType4() {
            return 4;
        }

        public final int getType8() {
            return 8;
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
    private final int index;
    private final TagList2 options;
    private final int min;
    private final int max;
    private String value;
    private final FieldList subItems;
    private final String dependsOn;
    private final List<String> acceptableValues;
    private final JSONObject config;
    private final boolean readOnly;
    /**
     * The single shared ViewType instance.
     */
    public static final FormItem.ViewType Companion = new FormItem.ViewType((DefaultConstructorMarker)null);

    public final boolean hasValue() {
        return StringUtils.isNotEmpty(this.value);
    }

    // Visible when it depends on no item, the item it depends on is missing,
    // or that item's value is one of the acceptable values.
    public final boolean isVisible(FieldList formItems) {
        Intrinsics.checkParameterIsNotNull(formItems, "formItems");
        if(this.dependsOn == null) {
            return true;
        } else {
            // The parent is looked up by the key stored in dependsOn.
            FormItem parent = formItems.find(this.dependsOn);
            // The parent's value must exactly equal one of the acceptable values. With the default
            // empty list, an item whose parent is present is never visible.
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

    public final TagList2 getOptions() {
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
    public FormItem(String key, String label, int type, boolean editable, int index, TagList2 options, int min, int max, String value, FieldList subItems, String dependsOn, List acceptableValues, JSONObject config, boolean readOnly, int mask, DefaultConstructorMarker marker) {
        this(key, label, type, editable, index, (mask & 32) != 0 ? new TagList2() : options, min, max, value,
                (mask & 512) != 0 ? new FieldList() : subItems, (mask & 1024) != 0 ? null : dependsOn,
                (mask & 2048) != 0 ? CollectionsKt.emptyList() : acceptableValues,
                (mask & 4096) != 0 ? new JSONObject() : config, (mask & 8192) != 0 ? false : readOnly);
    }

    public final boolean isReadOnly() {
        return this.readOnly;
    }

    /**
     * Every reference argument except dependsOn must be non-null; a null one fails at once. min
     * and max are stored without checking that min is at most max. value may be empty.
     */
    public FormItem(String key, String label, int type, boolean editable, int index, TagList2 options, int min, int max, String value, FieldList subItems, String dependsOn, List<String> acceptableValues, JSONObject config, boolean readOnly) {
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
    }
}
