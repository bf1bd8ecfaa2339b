/*
 * Mirrors an edit field into its FormItem, setting the item's value to the whole text once each
 * change is done; the other two callbacks only check their argument for null.
 */
package io.aida.plato.fields;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;

public final class ValueTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        Intrinsics.checkParameterIsNotNull(s, "s");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkParameterIsNotNull(s, "s");
    }

    @Override
    public void afterTextChanged(Editable s) {
        Intrinsics.checkParameterIsNotNull(s, "s");
        // The whole text is written each time, so clearing the field stores an empty string rather
        // than leaving the old value.
        this.item.setValue(s.toString());
    }

    final FormItem item;

    ValueTextWatcher(FormItem item) {
        this.item = item;
    }
}
