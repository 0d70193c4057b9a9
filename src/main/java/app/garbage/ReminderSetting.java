/*
 * Pairs a garbage item with a current reminder time and a target time. apply copies the target's
 * days-before and time into the current object in place, so every list holding that same
 * ReminderTime sees the new values. The changed flag records that markChangedAndApply ran.
 */
package app.garbage;

import android.os.Parcel;
import android.os.Parcelable;

import app.action.Applicable;

public class ReminderSetting implements Applicable, Parcelable {
    private final GarbageItem item;
    private final ReminderTime target;
    protected ReminderTime current;
    private boolean changed;

    public ReminderSetting(GarbageItem item, ReminderTime current, ReminderTime target) {
        this.current = current;
        this.item = item;
        this.target = target;
    }

    @Override
    public void apply() {
        // Mutates current rather than replacing it; the target object is left unchanged.
        current.setDaysBefore(target.getDaysBefore());
        current.setTime(target.getTime());
    }

    public ReminderTime getCurrent() {
        return current;
    }

    public ReminderTime getTarget() {
        return target;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public GarbageItem getItem() {
        return item;
    }

    public void markChangedAndApply() {
        // changed is not written to the parcel, so a copy read back starts with it false.
        changed = true;
        apply();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor.
        dest.writeParcelable(this.item, flags);
        dest.writeParcelable(this.target, flags);
        dest.writeParcelable(this.current, flags);
    }

    protected ReminderSetting(Parcel in) {
        this.item = in.readParcelable(GarbageItem.class.getClassLoader());
        this.target = in.readParcelable(ReminderTime.class.getClassLoader());
        // current is rebuilt as a new object here, so after unparceling it is no longer shared
        // with any settings list.
        this.current = in.readParcelable(ReminderTime.class.getClassLoader());
    }

    public static final Parcelable.Creator<ReminderSetting> CREATOR = new Parcelable.Creator<ReminderSetting>() {
        @Override
        public ReminderSetting createFromParcel(Parcel source) {
            return new ReminderSetting(source);
        }

        @Override
        public ReminderSetting[] newArray(int size) {
            return new ReminderSetting[size];
        }
    };
}
