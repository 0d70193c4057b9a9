/*
 * Filters entities by id, type, parent entity id, category and a complete name search. getValue2
 * renders these as a JSON-like object, and the filter can be carried through a Parcel.
 * EntityTypeFilterBuilder collects the values, and its static getters hand them to the private
 * constructor. The Parcel write order and read order is types, ids, categories, upperEntityIds,
 * completeName, which differs from the field order and must stay identical on both sides.
 */
package app.bonus;

import android.os.Parcel;
import android.os.Parcelable;

import app.query2.FilterJsonWriter;

import java.util.ArrayList;
import java.util.List;

public class EntityTypeFilter extends FilterBase implements Parcelable {
    private final List types;
    private List ids;
    private final List upperEntityIds;
    private String completeName;
    private List categories;

    /**
     * Nothing is added when completeName is null; otherwise complete_name maps to a $search object
     * holding the name.
     */
    private void appendCompleteName(StringBuilder sb) {
        if (completeName != null) {
            FilterJsonWriter.appendComma(sb);
            FilterJsonWriter.appendQuoted(sb, "complete_name");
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

    public String getCompleteName() {
        return completeName;
    }

    @Override
    public String getValue2() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // ids goes through appendStringListField while the other lists use
        // appendStringCollectionField; the keys come out as _id, categories, upper_entityids,
        // type, complete_name.
        FilterJsonWriter.appendStringListField(sb, ids, "_id");
        FilterJsonWriter.appendStringCollectionField(sb, categories, "categories");
        FilterJsonWriter.appendStringCollectionField(sb, upperEntityIds, "upper_entityids");
        FilterJsonWriter.appendStringCollectionField(sb, types, "type");
        appendCompleteName(sb);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.types);
        dest.writeStringList(this.ids);
        dest.writeStringList(this.categories);
        dest.writeStringList(this.upperEntityIds);
        dest.writeString(this.completeName);
    }

    /**
     * The lists are taken by reference. After addId("a"), build() and then addId("b") on the same
     * builder, the built filter's ids also holds "b".
     */
    private EntityTypeFilter(EntityTypeFilterBuilder builder) {
        this.types = EntityTypeFilterBuilder.getTypes(builder);
        this.ids = EntityTypeFilterBuilder.getIds(builder);
        this.upperEntityIds = EntityTypeFilterBuilder.getUpperEntityIds(builder);
        this.completeName = EntityTypeFilterBuilder.getCompleteName(builder);
        this.categories = EntityTypeFilterBuilder.getCategories(builder);
    }

    protected EntityTypeFilter(Parcel in) {
        // createStringArrayList turns a list written as null back into null, so criteria that were
        // never set stay unset.
        this.types = in.createStringArrayList();
        this.ids = in.createStringArrayList();
        this.categories = in.createStringArrayList();
        this.upperEntityIds = in.createStringArrayList();
        this.completeName = in.readString();
    }

    public static final Creator<EntityTypeFilter> CREATOR = new Creator<EntityTypeFilter>() {
        @Override
        public EntityTypeFilter createFromParcel(Parcel source) {
            return new EntityTypeFilter(source);
        }

        @Override
        public EntityTypeFilter[] newArray(int size) {
            return new EntityTypeFilter[size];
        }
    };

    /** The builder under the short name the street search uses. */
    public static class Builder extends EntityTypeFilterBuilder {
    }

    /**
     * The setters return EntityTypeFilterBuilder, so a chain started on Builder continues as the
     * base type; build still yields an EntityTypeFilter.
     */
    public static class EntityTypeFilterBuilder {
        private List types;
        private List ids;
        private List upperEntityIds;
        private String completeName;
        private List categories;

        static List getCategories(EntityTypeFilterBuilder builder) {
            return builder.categories;
        }

        static List getIds(EntityTypeFilterBuilder builder) {
            return builder.ids;
        }

        static String getCompleteName(EntityTypeFilterBuilder builder) {
            return builder.completeName;
        }

        static List getTypes(EntityTypeFilterBuilder builder) {
            return builder.types;
        }

        static List getUpperEntityIds(EntityTypeFilterBuilder builder) {
            return builder.upperEntityIds;
        }

        public EntityTypeFilter build() {
            return new EntityTypeFilter(this);
        }

        /**
         * ids is created by the first addId. A later setIds replaces the whole list, so addId("a")
         * followed by setIds(list) leaves only the entries of list.
         */
        public EntityTypeFilterBuilder addId(String value) {
            if (ids == null) {
                ids = new ArrayList();
            }
            ids.add(value);
            return this;
        }

        public EntityTypeFilterBuilder setIds(List ids) {
            this.ids = ids;
            return this;
        }

        /**
         * A null name leaves the complete_name entry out of getValue2.
         */
        public EntityTypeFilterBuilder setCompleteName(String completeName) {
            this.completeName = completeName;
            return this;
        }

        /**
         * Uses the same lazy creation as addId; each call appends one type, repeats included.
         */
        public EntityTypeFilterBuilder addType(String value) {
            if (types == null) {
                types = new ArrayList();
            }
            types.add(value);
            return this;
        }



    }
}
