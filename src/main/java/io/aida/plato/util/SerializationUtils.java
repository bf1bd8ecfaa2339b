package io.aida.plato.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelables as bytes, e.g. for an alarm's intent extras: toBytes marshals the object, deserialize
 * gives back a Parcel positioned at its start for the type's Parcel constructor.
 */
public final class SerializationUtils {

    private SerializationUtils() {
    }

    public static byte[] toBytes(Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        try {
            parcelable.writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    public static Parcel deserialize(byte[] bytes) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        return parcel;
    }
}
