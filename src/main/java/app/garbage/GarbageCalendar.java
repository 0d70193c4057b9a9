/*
 * Holds the reminder settings of one waste-calendar subscription: the calendar id, whether
 * reminders go out for every type, a default reminder time, per-type settings and an optional
 * address. The same JSON keys are read by the JSON constructor and written by toJson. The object
 * is passed between Android components as a Parcelable, and writeToParcel and the Parcel
 * constructor must keep the same field order. The default time object lasts as long as the
 * calendar: updateGlobalTime changes it in place, and prepareUpdate lines the per-type times up
 * with it before sending.
 */
package app.garbage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GarbageCalendar implements Parcelable {
    /**
     * Final, so updateGlobalTime copies values into this object instead of replacing it.
     */
    private final ReminderTime globalTime;
    private String calendarId;
    private boolean global;
    private List<GarbageTypeSettings> notificationSettings;
    private String address;

    public GarbageCalendar(String calendarId, boolean global, List<GarbageTypeSettings> notificationSettings, ReminderTime globalTime, String address) {
        this.calendarId = calendarId;
        this.global = global;
        this.notificationSettings = notificationSettings;
        this.globalTime = globalTime;
        this.address = address;
    }

    public GarbageCalendar(JSONObject json) throws JSONException {
        calendarId = json.getString("garbagecalendarid");
        global = json.getBoolean("global");
        globalTime = new ReminderTime(json.getJSONObject("global_time_info"));

        JSONArray array = json.getJSONArray("notification_settings");
        notificationSettings = new ArrayList<>(array.length());
        // A settings entry that fails to parse is logged and skipped while the others still load,
        // so the list can be shorter than the JSON array.
        for (int i = 0; i < array.length(); i++) {
            try {
                notificationSettings.add(new GarbageTypeSettings(array.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A missing or null address leaves the field null, and toJson then writes no address key.
        if (!json.isNull("address"))
            address = json.getString("address");
    }

    public String getAddress() {
        return address;
    }

    /** The label the area rows show for these settings: the address they were made for. */
    public String getTitle() {
        return address;
    }

    public String getCalendarId() {
        return calendarId;
    }

    public ReminderTime getGlobalTime() {
        return globalTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("garbagecalendarid", calendarId);
        json.put("global", global);
        json.put("global_time_info", globalTime.toJson());

        JSONArray array = new JSONArray();
        for (GarbageTypeSettings settings : notificationSettings) {
            array.put(settings.toJson());
        }
        json.put("notification_settings", array);
        if (address != null)
            json.put("address", address);
        return json;
    }

    public List<GarbageTypeSettings> getNotificationSettings() {
        return notificationSettings;
    }

    /** Whether the calendar holds reminder settings for the type. */
    public boolean contains(GarbageType type) {
        return findSettingsFor(type) != null;
    }

    public GarbageTypeSettings findSettingsFor(GarbageType type) {
        for (GarbageTypeSettings setting : notificationSettings) {
            if (setting.getTypeId().equals(type.getId()))
                return setting;
        }
        return null;
    }

    public boolean hasCustomTimes() {
        for (GarbageTypeSettings setting : notificationSettings) {
            List<ReminderTime> times = setting.getTimes();
            // A type counts as custom when it has more than one time, or when its single time
            // differs from the default. For example, [default] is not custom, but [default, 7:00]
            // is. times.get(0) expects every type to hold at least one time.
            if (times.size() > 1 || !times.get(0).equals(globalTime))
                return true;
        }
        return false;
    }

    public boolean hasCustomTimesFor(GarbageType type) {
        for (GarbageTypeSettings setting : notificationSettings) {
            // Only the first settings entry with the type's id is checked. A type with no entry
            // gives false.
            if (setting.getTypeId().equals(type.getId())) {
                List<ReminderTime> times = setting.getTimes();
                if (times.size() > 1 || !times.get(0).equals(globalTime))
                    return true;
                else
                    return false;
            }
        }
        return false;
    }

    public boolean isGlobal() {
        return global;
    }

    /** Whether the calendar sends reminders at all: for every type, or for at least one. */
    public boolean isNotified() {
        // A global calendar counts as notified even when no per-type flag is enabled.
        if (global) return true;
        for (GarbageTypeSettings setting : notificationSettings) {
            if (setting.isNotificationsEnabled()) return true;
        }
        return false;
    }

    /** The default reminder of the calendar. */
    public ReminderTime getReminder() {
        return getGlobalTime();
    }

    /** Brings the per-type times in line with the default time before the calendar is sent. */
    public void prepareUpdate() {
        applyGlobalTimes();
    }

    public boolean isNotifyFor(GarbageType type) {
        GarbageTypeSettings settings = findSettingsFor(type);
        return settings != null && settings.isNotificationsEnabled();
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setGlobal(boolean global) {
        this.global = global;
    }

    public void updateGlobalTime(ReminderTime globalTime) {
        // Copies days-before and time from the argument, so the caller's object is not kept.
        this.globalTime.setDaysBefore(globalTime.getDaysBefore());
        this.globalTime.setTime(globalTime.getTime());
    }

    public void applyGlobalTimes() {
        for (GarbageTypeSettings setting : notificationSettings) {
            // A type set to every day gains the default time if it lacks it. Any other type loses
            // every time equal to the default. For example, with a default of 18:00, an every-day
            // type with [7:00] becomes [7:00, 18:00], and another type with [18:00, 7:00] becomes
            // [7:00].
            if (setting.isEveryDay()) {
                if (!setting.containsTime(globalTime))
                    setting.addTime(globalTime);
            } else {
                // Removal goes through the iterator of the list that getTimes returns, because
                // removing during a for-each would throw ConcurrentModificationException.
                for (Iterator<ReminderTime> iterator = setting.getTimes().iterator(); iterator.hasNext(); ) {
                    if (iterator.next().equals(globalTime))
                        iterator.remove();
                }
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.calendarId);
        // The boolean is written as byte 1 or 0 and read back as true for any non-zero byte.
        dest.writeByte(this.global ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.globalTime, flags);
        dest.writeTypedList(this.notificationSettings);
        dest.writeString(this.address);
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them; changing the order in one
     * method without the other misreads every later field.
     */
    protected GarbageCalendar(Parcel in) {
        this.calendarId = in.readString();
        this.global = in.readByte() != 0;
        this.globalTime = in.readParcelable(ReminderTime.class.getClassLoader());
        this.notificationSettings = in.createTypedArrayList(GarbageTypeSettings.CREATOR);
        this.address = in.readString();
    }

    public static final Parcelable.Creator<GarbageCalendar> CREATOR = new Parcelable.Creator<GarbageCalendar>() {
        @Override
        public GarbageCalendar createFromParcel(Parcel source) {
            return new GarbageCalendar(source);
        }

        @Override
        public GarbageCalendar[] newArray(int size) {
            return new GarbageCalendar[size];
        }
    };
}
