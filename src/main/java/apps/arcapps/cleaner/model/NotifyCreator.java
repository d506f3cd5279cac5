package apps.arcapps.cleaner.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator behind Notify.CREATOR; it can call the protected parcel constructor because both classes
 * share a package.
 */
final class NotifyCreator implements Parcelable.Creator {

  @Override public final Object createFromParcel(Parcel in) {
    return new Notify(in);
  }

  @Override public final Object[] newArray(int size) {
    return new Notify[size];
  }
}
