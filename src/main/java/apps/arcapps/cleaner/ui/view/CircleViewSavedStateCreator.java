/*
 * Parcelable creator for CircleView.SavedState. createFromParcel rebuilds a state through its
 * Parcel constructor, and newArray gives the typed array the framework needs for arrays of them.
 */
package apps.arcapps.cleaner.ui.view;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Restores a {@link CircleView.SavedState} from its parcel.
 */
final class CircleViewSavedStateCreator implements Parcelable.Creator<CircleView.SavedState> {

    @Override
    public final CircleView.SavedState createFromParcel(Parcel in) {
        return new CircleView.SavedState(in);
    }

    @Override
    public final CircleView.SavedState[] newArray(int size) {
        return new CircleView.SavedState[size];
    }
}
