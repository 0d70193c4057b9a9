/*
 * Holds address query filters and renders them as a key=value query string. The nested Builder
 * collects the values, and build() copies them into the immutable fields. getValue2 then writes
 * entityid, then street, then one entityids pair per list entry. Instances pass between Android
 * components as a Parcelable whose write and read orders match field by field.
 */
package app.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.query2.FilterJsonWriter;

public class AddressParams extends BaseQueryParams implements Parcelable {
    private final String street;
    private final String entityId;
    private final List<String> entityIds;

    @Override
    public String getValue2() {

        // Order matters: entityid goes first with no separator, while street and each entityids
        // pair are preceded by whatever FilterJsonWriter.appendAnd adds. Any of the three is
        // skipped when its field is null.
        StringBuilder builder = new StringBuilder();
        appendEntityId(builder);
        appendStreet(builder);
        appendEntityIds(builder);

        return builder.toString();
    }

    private void appendEntityId(StringBuilder builder) {
        if (entityId != null) {
            builder.append("entityid");
            builder.append("=");
            builder.append(entityId);
        }
    }

    /**
     * One pair per element, so ["a","b"] gives entityids=a and entityids=b, each after its own
     * separator; an empty list adds nothing.
     */
    private void appendEntityIds(StringBuilder builder) {
        if (entityIds != null) {
            for (int i = 0; i < entityIds.size(); i++) {
                FilterJsonWriter.appendAnd(builder);
                builder.append("entityids");
                builder.append("=");
                builder.append(entityIds.get(i));
            }
        }
    }

    private void appendStreet(StringBuilder builder) {
        if (street != null) {
            FilterJsonWriter.appendAnd(builder);
            builder.append("street");
            builder.append("=");
            builder.append(street);
        }
    }

    private AddressParams(Builder builder) {
        street = builder.street;
        entityId = builder.entityId;
        entityIds = builder.entityIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Street, entityId, entityIds: the Parcel constructor reads them back in this exact order.
        dest.writeString(this.street);
        dest.writeString(this.entityId);
        dest.writeStringList(this.entityIds);
    }

    protected AddressParams(Parcel in) {
        this.street = in.readString();
        this.entityId = in.readString();
        this.entityIds = in.createStringArrayList();
    }

    public static final Parcelable.Creator<AddressParams> CREATOR = new Parcelable.Creator<AddressParams>() {
        @Override
        public AddressParams createFromParcel(Parcel source) {
            return new AddressParams(source);
        }

        @Override
        public AddressParams[] newArray(int size) {
            return new AddressParams[size];
        }
    };

    public static class Builder {
        private String street;
        private String entityId;
        private List<String> entityIds;

        public AddressParams build() {
            return new AddressParams(this);
        }

        /**
         * Street is percent-encoded here, so "Main St" is stored as "Main%20St"; entityId is
         * stored exactly as given.
         */
        public Builder setStreet(String street) {
            this.street = Uri.encode(street);
            return this;
        }

        public Builder setEntityId(String entityId) {
            this.entityId = entityId;
            return this;
        }
    }
}
