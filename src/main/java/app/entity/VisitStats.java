/*
 * Describes a visits statistics request. getPath builds its URL through the injected
 * CitiesApiClient, and getValue2 and toJson give a JSON body carrying the count. Both constructors
 * ask the app component to inject the client first, since the client is never written to the
 * parcel and getPath needs it. type or entityId picks one URL segment, and statisticsKey follows
 * it.
 */
package app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtevan.cities.CitiesApplication;

import org.json.JSONException;
import org.json.JSONObject;

import app.api2.CitiesApiClient;
import app.api2.CollectionType;
import app.api2.HttpMethod;
import app.path.PathProvider;

public class VisitStats extends BaseQueryParams implements PathProvider, Parcelable {
    /**
     * Package-private so VisitStatsInjector can set it; it stays null until injection runs.
     */
    CitiesApiClient statsRepository;
    private final CollectionType type;
    private final String statisticsKey;
    private final Integer count;
    private String entityId;

    @Override
    public String getPath(HttpMethod method) {
        // A null type selects the entityId segment. Example: type null, entityId "e1" and key "k"
        // give apiUrl("statistics/", "e1", "k", "visits/"); with a type set, its getValue() takes
        // the entityId's place.
        if (type == null)
            return statsRepository.apiUrl("statistics/", entityId, statisticsKey, "visits/");
        else
            return statsRepository.apiUrl("statistics/", type.getValue(), statisticsKey, "visits/");
    }

    public VisitStats(Builder builder) {
        CitiesApplication.Companion.getInstance().getAppComponent().injectVisitStats(this);
        this.type = Builder.getType(builder);
        this.statisticsKey = Builder.getStatisticsKey(builder);
        this.count = Builder.getCount(builder);
        this.entityId = Builder.getEntityId(builder);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getValue2() {

        // With a count of 3 this yields {"count":3}; a null count leaves the key out and gives {}.
        JSONObject json = new JSONObject();
        try {
            json.put("count", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    /** The request body: the same JSON getValue2 gives. */
    public String toJson() {
        return getValue2();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type travels as its ordinal, with -1 for null, so the Parcel constructor can rebuild
        // it through CollectionType.values(); this relies on the enum order being the same when
        // reading.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.statisticsKey);
        // writeValue keeps a null count, which writeInt could not.
        dest.writeValue(this.count);
        dest.writeString(this.entityId);
    }

    protected VisitStats(Parcel in) {
        CitiesApplication.Companion.getInstance().getAppComponent().injectVisitStats(this);
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : CollectionType.values()[tmpType];
        this.statisticsKey = in.readString();
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.entityId = in.readString();
    }

    public static final Parcelable.Creator<VisitStats> CREATOR = new Parcelable.Creator<VisitStats>() {
        @Override
        public VisitStats createFromParcel(Parcel source) {
            return new VisitStats(source);
        }

        @Override
        public VisitStats[] newArray(int size) {
            return new VisitStats[size];
        }
    };

    public static class Builder {
        private CollectionType type;
        private String entityId;
        private String statisticsKey;
        private Integer count;

        public VisitStats build() {
            return new VisitStats(this);
        }

        /**
         * Sets the three fields that getPath and getValue2 read; entityId keeps its default null
         * here.
         */
        public Builder setFields(CollectionType type, String statisticsKey, Integer count) {
            this.type = type;
            this.statisticsKey = statisticsKey;
            this.count = count;
            return this;
        }

        /**
         * These static accessors are how the VisitStats constructor reads the builder's private
         * fields.
         */
        static CollectionType getType(Builder builder) {
            return builder.type;
        }

        static Integer getCount(Builder builder) {
            return builder.count;
        }

        static String getEntityId(Builder builder) {
            return builder.entityId;
        }

        static String getStatisticsKey(Builder builder) {
            return builder.statisticsKey;
        }
    }
}
