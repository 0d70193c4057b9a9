/*
 * Matches records by _id, userid and entityid lists. getValue2 renders the lists as an object with
 * those three keys in that order, and the filter can be carried through a Parcel.
 * FollowingFilterBuilder grows each list one value at a time. The private constructor picks the
 * lists up through the builder's static getters. writeToParcel and the Parcel constructor both use
 * the order ids, userIds, entityIds.
 */
package app.bonus;

import android.os.Parcel;
import android.os.Parcelable;

import app.query2.FilterJsonWriter;

import java.util.ArrayList;
import java.util.List;

public class FollowingFilter extends FilterBase implements Parcelable {
    /**
     * Each list is null unless the builder added at least one value to it.
     */
    private final List<String> ids;
    private final List<String> userIds;
    private final List<String> entityIds;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getValue2() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // Each list is handed to appendStringCollectionField as it is, null included.
        FilterJsonWriter.appendStringCollectionField(sb, ids, "_id");
        FilterJsonWriter.appendStringCollectionField(sb, userIds, "userid");
        FilterJsonWriter.appendStringCollectionField(sb, entityIds, "entityid");
        sb.append("}");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.ids);
        dest.writeStringList(this.userIds);
        dest.writeStringList(this.entityIds);
    }

    private FollowingFilter(FollowingFilterBuilder builder) {
        this.ids = FollowingFilterBuilder.getIds(builder);
        this.userIds = FollowingFilterBuilder.getUserIds(builder);
        this.entityIds = FollowingFilterBuilder.getEntityIds(builder);
    }

    /**
     * The reads must mirror writeToParcel's order; all three are string lists, so swapping two
     * lines would silently put user ids into the id slot.
     */
    protected FollowingFilter(Parcel in) {
        this.ids = in.createStringArrayList();
        this.userIds = in.createStringArrayList();
        this.entityIds = in.createStringArrayList();
    }

    public static final Creator<FollowingFilter> CREATOR = new Creator<FollowingFilter>() {
        @Override
        public FollowingFilter createFromParcel(Parcel source) {
            return new FollowingFilter(source);
        }

        @Override
        public FollowingFilter[] newArray(int size) {
            return new FollowingFilter[size];
        }
    };

    public static class FollowingFilterBuilder {
        private List<String> ids;
        private List<String> userIds;
        private List<String> entityIds;

        static List<String> getEntityIds(FollowingFilterBuilder builder) {
            return builder.entityIds;
        }

        static List<String> getIds(FollowingFilterBuilder builder) {
            return builder.ids;
        }

        static List<String> getUserIds(FollowingFilterBuilder builder) {
            return builder.userIds;
        }

        public FollowingFilter build() {
            return new FollowingFilter(this);
        }

        /**
         * Creates the list on first use; values are appended in call order, and duplicates are
         * kept.
         */
        public FollowingFilterBuilder addEntityId(String entityId) {
            if (entityIds == null) {
                entityIds = new ArrayList<>();
            }
            entityIds.add(entityId);
            return this;
        }

        public FollowingFilterBuilder addId(String value) {
            if (ids == null) {
                ids = new ArrayList<>();
            }
            ids.add(value);
            return this;
        }

        /**
         * Follows the same pattern for user ids. The built filter shares this list, so values
         * added after build also appear in it.
         */
        public FollowingFilterBuilder addUserId(String uId) {
            if (userIds == null) {
                userIds = new ArrayList<>();
            }
            userIds.add(uId);
            return this;
        }

    }

}
