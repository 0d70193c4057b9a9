/*
 * Has the same shape as a single-list id filter: getValue2 wraps the ids in an object under the
 * _id key, and the Parcel carries only that list. IdListFilterBuilder stores the list, and build
 * passes it to the constructor.
 */
package app.bonus;

import android.os.Parcel;
import android.os.Parcelable;

import app.query2.FilterJsonWriter;

import java.util.List;

public class IdListFilter extends FilterBase implements Parcelable {
    private final List<String> ids;

    /**
     * Public, so callers can skip build; a builder whose setIds was never called gives a null
     * list.
     */
    public IdListFilter(IdListFilterBuilder builder) {
        this.ids = IdListFilterBuilder.getIds(builder);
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
        // writeStringList accepts null, and createStringArrayList in the Parcel constructor turns
        // it back into null.
        dest.writeStringList(this.ids);
    }

    protected IdListFilter(Parcel in) {
        this.ids = in.createStringArrayList();
    }

    public static final Creator<IdListFilter> CREATOR = new Creator<IdListFilter>() {
        @Override
        public IdListFilter createFromParcel(Parcel source) {
            return new IdListFilter(source);
        }

        @Override
        public IdListFilter[] newArray(int size) {
            return new IdListFilter[size];
        }
    };

    public static class IdListFilterBuilder {
        private List<String> ids;

        public IdListFilter build() {
            return new IdListFilter(this);
        }

        static List<String> getIds(IdListFilterBuilder builder) {
            return builder.ids;
        }

        /**
         * No copy is made; the same list object ends up in the filter.
         */
        public IdListFilterBuilder setIds(List<String> ids) {
            this.ids = ids;
            return this;
        }

    }
}
