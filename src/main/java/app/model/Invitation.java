/*
 * Invitation record parsed from a JSON object. It carries a Report.Status, a timestamp, and a
 * user's id, name and email. It is Dated through its timestamp and can travel in an Android
 * Parcel, with the write and read orders kept in step. Equality compares all five fields.
 */
package app.model;

import app.config.RelativeTimes;

import app.base.Dated;

import android.os.Parcel;
import android.os.Parcelable;

import java.time.ZonedDateTime;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Invitation implements Dated, Parcelable {

    private final Report.Status status;
    private final ZonedDateTime timestamp;
    private final String userId;
    private final String username;
    private final String email;

    /**
     * All five keys are required, because getString throws JSONException when any one is missing.
     * The status string is turned into a Report.Status through Companion.fromValue.
     */
    public Invitation(JSONObject json) throws JSONException {
        this.status = Report.Status.Companion.fromValue(json.getString("status"));
        this.timestamp = RelativeTimes.parseZonedDateTimeSystem(json.getString("timestamp"));
        this.userId = json.getString("userid");
        this.username = json.getString("username");
        this.email = json.getString("email");
    }

    @Override
    public ZonedDateTime getDate() {
        return timestamp;
    }

    public Report.Status getStatus() {
        return status;
    }

    public ZonedDateTime getTimestamp() {
        return timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Invitation that = (Invitation) o;
        // Invitations are equal only when all five fields match, and hashCode hashes the same five
        // fields so the two agree.
        return status == that.status &&
                Objects.equals(timestamp, that.timestamp) &&
                Objects.equals(userId, that.userId) &&
                Objects.equals(username, that.username) &&
                Objects.equals(email, that.email);
    }

    @Override
    public int hashCode() {
        return Objects.hash(status, timestamp, userId, username, email);
    }

    public static final Creator<Invitation> CREATOR = new Creator<Invitation>() {
        @Override
        public Invitation createFromParcel(Parcel in) {
            return new Invitation(in);
        }

        @Override
        public Invitation[] newArray(int size) {
            return new Invitation[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The status is written as its ordinal, with -1 for null. The reader indexes
        // Report.Status.values(), so the enum order must match on both sides.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeSerializable(this.timestamp);
        dest.writeString(this.userId);
        dest.writeString(this.username);
        dest.writeString(this.email);
    }

    protected Invitation(Parcel in) {
        // Reads in the order writeToParcel writes: the status ordinal, then the timestamp, then
        // userId, username and email.
        int tmpStatus = in.readInt();
        this.status = tmpStatus == -1 ? null : Report.Status.values()[tmpStatus];
        this.timestamp = (ZonedDateTime) in.readSerializable();
        this.userId = in.readString();
        this.username = in.readString();
        this.email = in.readString();
    }
}
