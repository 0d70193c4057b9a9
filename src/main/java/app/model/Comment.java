/*
 * Comment record built from a server JSON object and immutable after construction. It exposes its
 * creation time as its date and can travel in an Android Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, including the ordinal encoding of the
 * collection type. Two comments count as the same when they share the same _id.
 */
package app.model;

import app.api2.CollectionType;
import app.api2.JsonParsers;
import app.config.RelativeTimes;

import app.base.Dated;

import android.os.Parcel;
import android.os.Parcelable;

import java.time.ZonedDateTime;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Comment implements Dated, Parcelable {

    private final String id;
    private final String text;
    private final CollectionType type;
    private final String objectId;
    private final String userId;
    private final String username;
    private final String email;
    private final ZonedDateTime createdAt;
    private final ZonedDateTime modifiedAt;

    /**
     * getString throws JSONException when any of _id, text, collection, objectid, userid,
     * _created_at or _modified_at is missing, so all seven are required. username and email go
     * through JsonParsers.optString instead.
     */
    public Comment(JSONObject json) throws JSONException {
        this.id = json.getString("_id");
        this.text = json.getString("text");
        this.type = CollectionType.fromValue(json.getString("collection"));
        this.objectId = json.getString("objectid");
        this.userId = json.getString("userid");
        this.username = JsonParsers.optString(json, "username");
        this.email = JsonParsers.optString(json, "email");
        this.createdAt = RelativeTimes.parseZonedDateTimeSystem(json.getString("_created_at"));
        this.modifiedAt = RelativeTimes.parseZonedDateTimeSystem(json.getString("_modified_at"));
    }

    @Override
    public ZonedDateTime getDate() {
        return createdAt;
    }

    public ZonedDateTime getCreatedAt() {
        return createdAt;
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Names where a comment goes: an id, a collection type and an object id, all fixed when the
     * Target is constructed.
     */
    public static class Target {
        private final String id;
        private final CollectionType collection;
        private final String objectId;

        public Target(String id, CollectionType collection, String objectId) {
            this.id = id;
            this.collection = collection;
            this.objectId = objectId;
        }

        /** The comment's text, which postComment sends: the screen hands it in as the target's id. */
        public String getText() {
            return id;
        }

        public CollectionType getCollection() {
            return collection;
        }

        public String getObjectId() {
            return objectId;
        }

        public String getId() {
            return id;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Comment comment = (Comment) o;
        // Identity rests on the id alone, so two Comments with equal ids are equal even when their
        // text or dates differ. hashCode hashes that same single field to match.
        return Objects.equals(id, comment.id);
    }

    public String getUsername() {
        return username;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the Parcel constructor read for read. The type is
        // written as its ordinal, with -1 for null, and both timestamps are written as
        // Serializable objects.
        dest.writeString(this.id);
        dest.writeString(this.text);
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.objectId);
        dest.writeString(this.userId);
        dest.writeString(this.username);
        dest.writeString(this.email);
        dest.writeSerializable(this.createdAt);
        dest.writeSerializable(this.modifiedAt);
    }

    protected Comment(Parcel in) {
        this.id = in.readString();
        this.text = in.readString();
        int tmpType = in.readInt();
        // Maps the ordinal back through CollectionType.values(), and -1 restores null. For
        // example, a written 2 becomes the third constant, so both ends need the same enum order.
        this.type = tmpType == -1 ? null : CollectionType.values()[tmpType];
        this.objectId = in.readString();
        this.userId = in.readString();
        this.username = in.readString();
        this.email = in.readString();
        this.createdAt = (ZonedDateTime) in.readSerializable();
        this.modifiedAt = (ZonedDateTime) in.readSerializable();
    }
}
