/*
 * Parcelable.Creator that rebuilds an OrganisationKey by passing the Parcel to its Parcel
 * constructor; newArray returns an array of nulls of the given size.
 */
package io.aida.plato;

import android.os.Parcel;
import android.os.Parcelable;

final class LevelCreator implements Parcelable.Creator<OrganisationKey> {
    LevelCreator() {
    }

    @Override
    public OrganisationKey createFromParcel(Parcel parcel) {
        return new OrganisationKey(parcel);
    }

    @Override
    public OrganisationKey[] newArray(int size) {
        return new OrganisationKey[size];
    }
}
