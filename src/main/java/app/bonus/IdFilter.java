/*
 * Wraps one list of ids as a query filter whose getValue2 yields an object with a single _id
 * entry, and carries that list through a Parcel. The builder holds the list, and build hands it to
 * the public constructor.
 */
package app.bonus;

import android.os.Parcel;
import android.os.Parcelable;

import app.query2.FilterJsonWriter;

import java.util.List;

public class IdFilter extends FilterBase implements Parcelable {
    private final List<String> ids;

    /**
     * Public, unlike most filter constructors in this package, so a filter can also be created
     * from a builder with new.
     */
    public IdFilter(IdFilterBuilder builder) {
        this.ids = IdFilterBuilder.getIds(builder);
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
        sb.append("}");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.ids);
    }

    protected IdFilter(Parcel in) {
        // A list written as null comes back as null.
        this.ids = in.createStringArrayList();
    }

    public static final Creator<IdFilter> CREATOR = new Creator<IdFilter>() {
        @Override
        public IdFilter createFromParcel(Parcel source) {
            return new IdFilter(source);
        }

        @Override
        public IdFilter[] newArray(int size) {
            return new IdFilter[size];
        }
    };

    public static class IdFilterBuilder {
        private List<String> ids;

        public IdFilter build() {
            return new IdFilter(this);
        }

        static List<String> getIds(IdFilterBuilder builder) {
            return builder.ids;
        }

        /**
         * Keeps the caller's list by reference, so the filter sees any later change to that list.
         */
        public IdFilterBuilder setIds(List<String> ids) {
            this.ids = ids;
            return this;
        }

    }
}
