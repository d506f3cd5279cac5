/*
 * Parcelable with no state: writeToParcel writes nothing, and CREATOR supplies the instance when
 * unparceling.
 */
package apps.arcapps.cleaner.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A country entry. It carries no fields, so its parcel form is empty and CountryCreator rebuilds
 * it without reading.
 */
public class Country implements Parcelable {

    public static final Creator<Country> CREATOR = new CountryCreator();

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
