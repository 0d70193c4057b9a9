/*
 * One reminder moment: how many days before collection, plus a clock time kept as text with a
 * colon and parsed on demand into hour and minute. ORDERING sorts by days before, then hour, then
 * minute, while equals and hashCode compare the raw fields.
 */
package app.garbage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public class ReminderTime implements Parcelable {
    public static final Comparator<ReminderTime> ORDERING = (lhs, rhs) -> compareTimes(lhs, rhs);
    private int daysBefore;
    private String time;

    /**
     * The default reminder is one day before, at "19:00".
     */
    public ReminderTime() {
        daysBefore = 1;
        time = "19:00";
    }

    public ReminderTime(ReminderTime copy) {
        this.daysBefore = copy.daysBefore;
        this.time = copy.time;
    }

    public ReminderTime(JSONObject json) throws JSONException {
        daysBefore = json.getInt("days_before");
        time = json.getString("time");
    }

    /**
     * Example: (1, "19:00") against (1, "08:30") has equal days, hour 19 is above 8, so it falls
     * through to 1. The comparison is numeric, so "7:05" and "07:05" compare as 0 even though
     * equals calls them different.
     */
    private static int compareTimes(ReminderTime l, ReminderTime r) {
        if (l.daysBefore < r.daysBefore) {
            return -1;
        } else if (l.daysBefore == r.daysBefore) {
            if (l.getHour() < r.getHour()) {
                return -1;
            } else if (l.getHour() == r.getHour()) {
                return Integer.compare(l.getMinute(), r.getMinute());
            }
        }
        return 1;
    }

    public int getDaysBefore() {
        return daysBefore;
    }

    public int getHour() {
        // Parses the text before the colon; a time with no colon makes substring(0, -1) throw.
        return Integer.valueOf(time.substring(0, time.indexOf(":")));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("days_before", daysBefore);
        json.put("time", time);
        return json;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ReminderTime that = (ReminderTime) o;
        return daysBefore == that.daysBefore && Objects.equals(time, that.time);
    }

    public int getMinute() {
        // Parses the text after the colon; with no colon, indexOf gives -1 and the whole string is
        // parsed.
        return Integer.valueOf(time.substring(time.indexOf(":") + 1));
    }

    public String getTime() {
        return time;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so list and set lookups agree with
        // equals.
        return Objects.hash(daysBefore, time);
    }

    public void setDaysBefore(int daysBefore) {
        this.daysBefore = daysBefore;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.daysBefore);
        dest.writeString(this.time);
    }

    protected ReminderTime(Parcel in) {
        this.daysBefore = in.readInt();
        this.time = in.readString();
    }

    public static final Creator<ReminderTime> CREATOR = new Creator<ReminderTime>() {
        @Override
        public ReminderTime createFromParcel(Parcel source) {
            return new ReminderTime(source);
        }

        @Override
        public ReminderTime[] newArray(int size) {
            return new ReminderTime[size];
        }
    };
}
