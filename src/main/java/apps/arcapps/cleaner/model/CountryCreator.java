package apps.arcapps.cleaner.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that yields a new Country for each unparcel request and Country arrays of the
 * requested size.
 */
final class CountryCreator implements Parcelable.Creator {

  @Override public final Object createFromParcel(Parcel in) {
    return new Country();
  }

  @Override public final Object[] newArray(int size) {
    return new Country[size];
  }
}
