/*
 * Holds one garbage type's reminder settings: its type id, whether notifications are on, a list of
 * ReminderTime values and an everyDay flag. ReminderTime.equals compares days before plus time
 * text; addTime refuses an equal duplicate and keeps the list sorted by ReminderTime.ORDERING. The
 * other mutators match by equality or by object identity as noted on each. The JSON form carries
 * the type id, notifications and times but not everyDay, which survives only through the parcel.
 */
package app.garbage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GarbageTypeSettings implements Parcelable {
    private String typeId;
    private boolean notificationsEnabled;
    private List<ReminderTime> times;
    private boolean everyDay;

    public GarbageTypeSettings(String typeId, boolean enabled, List<ReminderTime> times) {
        this.typeId = typeId;
        this.notificationsEnabled = enabled;
        this.times = times;
    }

    public GarbageTypeSettings(JSONObject json) throws JSONException {
        typeId = json.getString("garbage_typeid");
        notificationsEnabled = json.getBoolean("notifications");

        // time_info is required; an entry that fails to parse is logged and skipped, and addTime
        // drops duplicates.
        JSONArray array = json.getJSONArray("time_info");
        times = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            try {
                addTime(new ReminderTime(array.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Collections.sort(times, ReminderTime.ORDERING);
    }

    /**
     * Every element equal to time but not the same object is swapped for time itself, so later
     * edits to that instance show in the list. If nothing equal was present, time is appended
     * without re-sorting.
     */
    public void addOrReplaceTime(ReminderTime time) {
        for (ListIterator<ReminderTime> iterator = times.listIterator(); iterator.hasNext(); ) {
            ReminderTime reminderTime = iterator.next();
            //replace with equal,not exact object
            if (reminderTime.equals(time) && reminderTime != time)
                iterator.set(time);
        }
        if (!times.contains(time)) {
            times.add(time);
        }
    }

    /**
     * Returns false and leaves the list untouched when an equal time is present; otherwise it
     * appends and re-sorts. Example: adding 1 day at "08:00" to [1 day "19:00"] gives [1 day
     * "08:00", 1 day "19:00"].
     */
    public boolean addTime(ReminderTime time) {
        boolean result;
        if (times.contains(time))
            result = false;
        else {
            result = times.add(time);
            Collections.sort(times, ReminderTime.ORDERING);
        }
        return result;
    }

    /**
     * True when any stored time differs from time; an empty list gives false.
     */
    public boolean hasTimeOtherThan(ReminderTime time) {
        for (ReminderTime reminderTime : times) {
            if (!reminderTime.equals(time))
                return true;
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean containsTime(ReminderTime time) {
        for (ReminderTime reminderTime : times) {
            if (reminderTime.equals(time))
                return true;
        }
        return false;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("garbage_typeid", typeId);
        json.put("notifications", notificationsEnabled);
        JSONArray array = new JSONArray();
        for (ReminderTime reminderTime : times) {
            array.put(reminderTime.toJson());
        }
        json.put("time_info", array);
        return json;
    }

    public List<ReminderTime> getTimes() {
        return times;
    }

    public String getTypeId() {
        return typeId;
    }

    public boolean isEveryDay() {
        return everyDay;
    }

    public boolean isNotificationsEnabled() {
        return notificationsEnabled;
    }

    /** Whether the type's reminders are on, as its row's check box shows it. */
    public boolean isChecked() {
        return isNotificationsEnabled();
    }

    /** Whether the type's reminders are on, as its row's switch shows it. */
    public boolean isReminderActive() {
        return isNotificationsEnabled();
    }

    /** A type whose reminders are off is shown dimmed. */
    public boolean isDisabled() {
        return !isNotificationsEnabled();
    }

    /**
     * Drops every element that is not this exact object, then addTime appends time only if no
     * equal element survived. Afterwards the list holds only references to time.
     */
    public void replaceTimes(ReminderTime time) {
        for (Iterator<ReminderTime> iterator = times.iterator(); iterator.hasNext(); ) {
            if (iterator.next() != time)
                iterator.remove();
        }
        addTime(time);
    }

    /**
     * Removes copies equal to time while keeping time itself if it is in the list.
     */
    public void removeEqualTimes(ReminderTime time) {
        for (Iterator<ReminderTime> iterator = times.iterator(); iterator.hasNext(); ) {
            ReminderTime reminderTime = iterator.next();
            //remove all times,but not exact object
            if (reminderTime.equals(time) && reminderTime != time)
                iterator.remove();
        }
    }

    /**
     * List.remove matches by equals, so the first equal time is removed, not necessarily this
     * object.
     */
    public void removeTime(ReminderTime time) {
        times.remove(time);
    }

    /**
     * Replaces the list instead of clearing it, so a list obtained earlier from getTimes keeps its
     * old contents; it also turns everyDay on.
     */
    public void setOnlyTime(ReminderTime time) {
        times = new ArrayList<>();
        times.add(time);
        everyDay = true;
    }

    public void setEveryDay(boolean everyDay) {
        this.everyDay = everyDay;
    }

    public void setNotificationsEnabled(boolean notificationsEnabled) {
        this.notificationsEnabled = notificationsEnabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.typeId);
        dest.writeByte(this.notificationsEnabled ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.times);
        dest.writeByte(this.everyDay ? (byte) 1 : (byte) 0);
    }

    protected GarbageTypeSettings(Parcel in) {
        this.typeId = in.readString();
        this.notificationsEnabled = in.readByte() != 0;
        this.times = in.createTypedArrayList(ReminderTime.CREATOR);
        this.everyDay = in.readByte() != 0;
    }

    public static final Parcelable.Creator<GarbageTypeSettings> CREATOR = new Parcelable.Creator<GarbageTypeSettings>() {
        @Override
        public GarbageTypeSettings createFromParcel(Parcel source) {
            return new GarbageTypeSettings(source);
        }

        @Override
        public GarbageTypeSettings[] newArray(int size) {
            return new GarbageTypeSettings[size];
        }
    };
}
