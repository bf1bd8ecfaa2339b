/*
 * Collects extras in a private Bundle and copies them into the wrapped Intent only when apply()
 * runs, so the intent stays untouched until then. Each put returns the builder, so calls can be
 * chained. A later put with the same key replaces the earlier value.
 */
package io.aida.plato.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Collects extras for an Intent; apply() writes them into it.
 */
public class IntentBuilder {

    private final Intent intent;

    /**
     * Kept apart from the intent, so repeated puts only change this Bundle. apply copies all of
     * them at once.
     */
    private final Bundle extras = new Bundle();

    public IntentBuilder(Intent intent) {
        this.intent = intent;
    }

    /** Stores the value under the key with the Bundle type that matches its class. */
    public IntentBuilder put(String key, Object value) {
        // A null value is stored as a null String, so reading the key back with getString gives
        // null.
        if (value == null) {
            extras.putString(key, null);
        } else if (value instanceof String) {
            extras.putString(key, (String) value);
        } else if (value instanceof Integer) {
            extras.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            extras.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            extras.putBoolean(key, (Boolean) value);
        } else if (value instanceof Double) {
            extras.putDouble(key, (Double) value);
        } else if (value instanceof Float) {
            extras.putFloat(key, (Float) value);
        } else if (value instanceof Short) {
            extras.putShort(key, (Short) value);
        } else if (value instanceof Byte) {
            extras.putByte(key, (Byte) value);
        } else if (value instanceof Character) {
            extras.putChar(key, (Character) value);
        } else if (value instanceof Bundle) {
            // Must stay before the Parcelable test: Bundle is itself Parcelable and would
            // otherwise go through putParcelable.
            extras.putBundle(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            extras.putParcelable(key, (Parcelable) value);
        } else if (value instanceof String[]) {
            extras.putStringArray(key, (String[]) value);
        } else if (value instanceof int[]) {
            extras.putIntArray(key, (int[]) value);
        } else if (value instanceof long[]) {
            extras.putLongArray(key, (long[]) value);
        } else if (value instanceof Parcelable[]) {
            extras.putParcelableArray(key, (Parcelable[]) value);
        } else if (value instanceof CharSequence) {
            // Comes after the String test, so only other CharSequence types reach here, such as a
            // StringBuilder.
            extras.putCharSequence(key, (CharSequence) value);
        } else if (value instanceof Serializable) {
            // Kept late because String, the boxed numbers and Bundle are also Serializable. Moving
            // this test up would send them here instead of to their typed put.
            extras.putSerializable(key, (Serializable) value);
        } else {
            // org.json values and other objects travel as their text
            extras.putString(key, value.toString());
        }
        return this;
    }

    /** Writes the collected extras into the intent and returns it. */
    public Intent apply() {
        // putExtras merges these extras into the intent, so keys it already has are overwritten.
        // Calling apply again copies the whole Bundle once more.
        intent.putExtras(extras);
        return intent;
    }
}
