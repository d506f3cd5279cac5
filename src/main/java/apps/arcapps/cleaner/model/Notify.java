/*
 * Parcelable record of five public numeric fields, written and read in the fixed order time,
 * count, level, type, flags. NotifyCreator rebuilds instances through the protected parcel
 * constructor, so both methods must keep that order.
 */
package apps.arcapps.cleaner.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Notify implements Parcelable {

    public long time;
    public int count;
    public int level;
    public int type;
    public int flags;

    protected Notify(Parcel in) {
        time = in.readLong();
        count = in.readInt();
        level = in.readInt();
        type = in.readInt();
        flags = in.readInt();
    }

    public static final Creator<Notify> CREATOR = new NotifyCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(time);
        dest.writeInt(count);
        dest.writeInt(level);
        dest.writeInt(type);
        // this.flags is needed here because the parameter named flags shadows the field.
        dest.writeInt(this.flags);
    }

}
