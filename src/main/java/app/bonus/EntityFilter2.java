/*
 * Holds entity search criteria: two id lists, a name search and two following flags. getValue2
 * renders them as a JSON-like query object with its keys in a fixed order: _id, entityid, the
 * $userdata block from FilterBase, then the complete name search. EntityFilterBuilder gathers the
 * values, and build passes them by reference to the private constructor. The object crosses a
 * Parcel one field at a time.
 */
package app.bonus;

import android.os.Parcel;
import android.os.Parcelable;

import app.query2.FilterJsonWriter;

import java.util.ArrayList;
import java.util.List;

public class EntityFilter2 extends FilterBase implements Parcelable {
    /**
     * Raw lists; the Parcel code writes and reads them as string lists.
     */
    List entityIds;
    List ids;
    String completeName;
    Boolean loyaltyFollowing;
    Boolean entitiesFollowing;

    /**
     * Skipped when completeName is null; otherwise adds a $search object holding the name under
     * the denormalized complete name key.
     */
    private void appendCompleteName(StringBuilder sb) {
        if (completeName != null) {
            FilterJsonWriter.appendComma(sb);
            FilterJsonWriter.appendQuoted(sb, "entityid_denormalized.translations.complete_name");
            sb.append(":");
            sb.append("{");
            FilterJsonWriter.appendQuoted(sb, "$search");
            sb.append(":");
            FilterJsonWriter.appendQuoted(sb, completeName);
            sb.append("}");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getValue2() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        FilterJsonWriter.appendStringCollectionField(sb, ids, "_id");
        FilterJsonWriter.appendStringCollectionField(sb, entityIds, "entityid");
        // FilterBase writes nothing here when both flags are null, and only the flags that are set
        // otherwise.
        appendFollowingFlags(sb, loyaltyFollowing, entitiesFollowing);
        appendCompleteName(sb);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two id lists are written first, entityIds first, then completeName and both following
        // flags, and the Parcel constructor must read them in that order.
        dest.writeStringList(this.entityIds);
        dest.writeStringList(this.ids);
        dest.writeString(this.completeName);
        dest.writeValue(this.loyaltyFollowing);
        dest.writeValue(this.entitiesFollowing);
    }

    private EntityFilter2(EntityFilterBuilder builder) {
        this.entityIds = builder.entityIds;
        this.ids = builder.ids;
        this.completeName = builder.completeName;
        this.loyaltyFollowing = builder.loyaltyFollowing;
        this.entitiesFollowing = builder.entitiesFollowing;
    }

    protected EntityFilter2(Parcel in) {
        // createStringArrayList returns null for a list written as null, so lists that were never
        // set stay null after the round trip.
        this.entityIds = in.createStringArrayList();
        this.ids = in.createStringArrayList();
        this.completeName = in.readString();
        // readValue brings back null for a flag that was never set.
        this.loyaltyFollowing = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.entitiesFollowing = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<EntityFilter2> CREATOR = new Creator<EntityFilter2>() {
        @Override
        public EntityFilter2 createFromParcel(Parcel source) {
            return new EntityFilter2(source);
        }

        @Override
        public EntityFilter2[] newArray(int size) {
            return new EntityFilter2[size];
        }
    };

    public static class EntityFilterBuilder {
        List ids;
        List entityIds;
        String completeName;
        Boolean loyaltyFollowing;
        Boolean entitiesFollowing;

        public EntityFilter2 build() {
            return new EntityFilter2(this);
        }

        /**
         * The list is created on the first call, so entityIds stays null until an id is added;
         * each call appends one id, duplicates included.
         */
        public EntityFilterBuilder addEntityId(String value) {
            if (entityIds == null) {
                entityIds = new ArrayList();
            }
            entityIds.add(value);
            return this;
        }

        /**
         * Stores the caller's list itself, so later changes to that list show in the built filter.
         */
        public EntityFilterBuilder setIds(List ids) {
            this.ids = ids;
            return this;
        }

        /**
         * A primitive argument, so once this is called the flag is never null.
         */
        public EntityFilterBuilder setLoyaltyFollowing(boolean loyaltyFollowing) {
            this.loyaltyFollowing = loyaltyFollowing;
            return this;
        }
    }
}
