/*
 * Combines a list of CollectionType filters and a list of object ids into one query object,
 * writing the filters first and then the objectid entry. ObjectListFilterBuilder creates both
 * lists lazily, and build passes them by reference to the private constructor. The class names no
 * Parcelable interface itself, so describeContents, writeToParcel and Creator come from its
 * supertypes. The Parcel carries filters before objectIds.
 */
package app.bonus;

import android.os.Parcel;

import app.api2.CollectionType;
import app.query2.FilterJsonWriter;

import java.util.ArrayList;
import java.util.List;

public class ObjectListFilter extends FilterBase {
    private final List filters;
    private final List objectIds;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getValue2() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        FilterJsonWriter.appendCollection(sb, filters);
        FilterJsonWriter.appendStringCollectionField(sb, objectIds, "objectid");
        sb.append("}");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList passes each element through Parcel.writeValue.
        dest.writeList(this.filters);
        dest.writeStringList(this.objectIds);
    }


    private ObjectListFilter(ObjectListFilterBuilder builder) {
        filters = builder.filters;
        objectIds = builder.objectIds;
    }

    /**
     * Unlike the builder path, this always yields a non-null filters list, because readList fills
     * the list created here.
     */
    protected ObjectListFilter(Parcel in) {
        this.filters = new ArrayList<>();
        // readList uses the CollectionType class loader to rebuild the elements.
        in.readList(this.filters, CollectionType.class.getClassLoader());
        this.objectIds = in.createStringArrayList();
    }

    public static final Creator<ObjectListFilter> CREATOR = new Creator<ObjectListFilter>() {
        @Override
        public ObjectListFilter createFromParcel(Parcel source) {
            return new ObjectListFilter(source);
        }

        @Override
        public ObjectListFilter[] newArray(int size) {
            return new ObjectListFilter[size];
        }
    };

    public static class ObjectListFilterBuilder {
        List filters;
        List objectIds;

        public ObjectListFilter build() {
            return new ObjectListFilter(this);
        }

        /**
         * The first call creates the list; filters keep the order in which they were added, and
         * appendCollection receives them in that order.
         */
        public ObjectListFilterBuilder addFilter(CollectionType value) {
            if (filters == null) {
                filters = new ArrayList();
            }
            filters.add(value);
            return this;
        }

        /**
         * Creates the list on first use; ids are appended in call order, duplicates included.
         */
        public ObjectListFilterBuilder addObjectId(String objectId) {
            if (objectIds == null) {
                objectIds = new ArrayList();
            }
            objectIds.add(objectId);
            return this;
        }
    }
}
