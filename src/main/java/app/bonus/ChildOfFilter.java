/*
 * Builds a query filter from a single Boolean flag and carries it across a Parcel.
 * ChildOfFilterBuilder collects the flag and the private constructor copies it. getValue2 renders
 * the flag as a JSON-like object, and writeToParcel and the Parcel constructor carry the same
 * single value.
 */
package app.bonus;

import android.os.Parcel;
import android.os.Parcelable;

import app.query2.FilterJsonWriter;

public class ChildOfFilter extends FilterBase implements Parcelable {
    /**
     * Null when the builder's setter was never called.
     */
    private final Boolean childOf;

    private void appendChildOf(StringBuilder sb) {
        // Only true adds the child_of entry, so with a false or unset flag getValue2 returns "{}".
        if (childOf != null && childOf) {
            FilterJsonWriter.appendComma(sb);
            FilterJsonWriter.appendQuoted(sb, "child_of");
            sb.append(":");
            sb.append("{");
            FilterJsonWriter.appendNullIn(sb);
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
        appendChildOf(sb);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null Boolean as null, and the Parcel constructor reads it back
        // unchanged.
        dest.writeValue(childOf);
    }

    private ChildOfFilter(ChildOfFilterBuilder builder) {
        this.childOf = ChildOfFilterBuilder.getChildOf(builder);
    }

    protected ChildOfFilter(Parcel in) {
        this.childOf = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<ChildOfFilter> CREATOR = new Creator<ChildOfFilter>() {
        @Override
        public ChildOfFilter createFromParcel(Parcel source) {
            return new ChildOfFilter(source);
        }

        @Override
        public ChildOfFilter[] newArray(int size) {
            return new ChildOfFilter[size];
        }
    };

    public static class ChildOfFilterBuilder {
        private Boolean childOf;

        static Boolean getChildOf(ChildOfFilterBuilder builder) {
            return builder.childOf;
        }

        public ChildOfFilter build() {
            return new ChildOfFilter(this);
        }

        /**
         * Takes a primitive, so once this is called the flag can no longer be null.
         */
        public ChildOfFilterBuilder setChildOf(boolean childOf) {
            this.childOf = childOf;
            return this;
        }

    }
}
