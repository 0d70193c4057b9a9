/*
 * Holds thirteen boolean feature switches read from a settings JSON object and carries them
 * between Android components as a Parcelable. The JSON constructor reads two top-level flags
 * directly and the rest from optional essentials, social and commerce sections. A flag stays false
 * when its key or its section is absent. The Parcel constructor and writeToParcel list the fields
 * in the same order, one byte each, and equals and hashCode compare that same set of thirteen
 * fields.
 */
package settings;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Simple container class for the features flags.
 */

public class FeatureFlags implements Parcelable {

    /**
     * Final because both constructors assign it on every path. The section flags below cannot be
     * final, since the JSON constructor skips assigning them when their section is null.
     */
    private final boolean beacons;

    private final boolean loyalty;

    /**
     * Stays false when the essentials section is missing or null, because its assignment sits
     * inside the isNull check.
     */
    private boolean reports;

    private boolean highlights;

    private boolean garbageCalendar;

    private boolean contacts;

    private boolean events;

    private boolean news;

    private boolean externalContents;

    /**
     * Read from the "highlights" key of the social section, and kept apart from the essentials
     * "highlights" flag.
     */
    private boolean socialHighlights;

    /**
     * Comes from the commerce section's "loyalty" key, and is separate from the top-level loyalty
     * flag.
     */
    private boolean commerceLoyalty;

    private boolean offers;

    private boolean bonusCards;

    /**
     * Constructs a new {@link FeatureFlags} from the JSON object.
     * @throws JSONException if a section is not a JSON object
     * @param settings the settings JSON
     */
    public FeatureFlags(JSONObject settings) throws JSONException {
        // optBoolean yields false for a missing key, so an empty settings object leaves all
        // thirteen flags false.
        beacons = settings.optBoolean("beacons");

        // isNull is true for both an absent key and an explicit JSON null, so either one skips the
        // section. A non-object value such as "essentials": 1 makes getJSONObject throw
        // JSONException.
        if (!settings.isNull("essentials")) {
            final JSONObject essentials = settings.getJSONObject("essentials");

            reports = essentials.optBoolean("reports");
            highlights = essentials.optBoolean("highlights");
            garbageCalendar = essentials.optBoolean("garbage_calendar");
        }

        if (!settings.isNull("social")) {
            final JSONObject social = settings.getJSONObject("social");

            contacts = social.optBoolean("contacts");
            events = social.optBoolean("events");
            news = social.optBoolean("news");
            externalContents = social.optBoolean("external_contents");
            // Same key name as in essentials, but it lands in socialHighlights.
            socialHighlights = social.optBoolean("highlights");
        }

        if(!settings.isNull("commerce")) {
            final JSONObject commerce = settings.getJSONObject("commerce");

            commerceLoyalty = commerce.optBoolean("loyalty");
            offers = commerce.optBoolean("offers");
            bonusCards = commerce.optBoolean("bonuscards");
        }

        // Being final, loyalty is assigned after the sections on every path, including when all
        // three sections are absent.
        loyalty = settings.optBoolean("loyalty");
    }

    public boolean getBeacons() {
        return beacons;
    }

    public boolean getBonusCards() {
        return bonusCards;
    }

    public boolean getCommerceLoyalty() {
        return commerceLoyalty;
    }

    @Override
    public int describeContents() {
        // Nothing but plain bytes is written, so no special content is reported.
        return 0;
    }

    public boolean getOffers() {
        return offers;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also accepts subclass instances, since the class is not final.
        if (!(o instanceof FeatureFlags)) return false;
        FeatureFlags that = (FeatureFlags) o;
        return beacons == that.beacons &&
                reports == that.reports &&
                highlights == that.highlights &&
                garbageCalendar == that.garbageCalendar &&
                contacts == that.contacts &&
                events == that.events &&
                news == that.news &&
                externalContents == that.externalContents &&
                socialHighlights == that.socialHighlights &&
                commerceLoyalty == that.commerceLoyalty &&
                offers == that.offers &&
                bonusCards == that.bonusCards &&
                loyalty == that.loyalty;
    }

    public boolean getGarbageCalendar() {
        return garbageCalendar;
    }

    public boolean getHighlights() {
        return highlights;
    }

    public boolean getReports() {
        return reports;
    }

    @Override
    public int hashCode() {

        // Hashes the same thirteen fields that equals compares, so equal objects get equal hashes.
        return Objects.hash(
                beacons,
                reports,
                highlights,
                garbageCalendar,
                contacts,
                events,
                news,
                externalContents,
                socialHighlights,
                commerceLoyalty,
                offers,
                bonusCards,
                loyalty);
    }

    public boolean getLoyalty() {
        return loyalty;
    }

    public boolean getContacts() {
        return contacts;
    }

    public boolean getEvents() {
        return events;
    }

    public boolean getExternalContents() {
        return externalContents;
    }

    public boolean getSocialHighlights() {
        return socialHighlights;
    }

    public boolean getNews() {
        return news;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag takes one byte: 1 for true, 0 for false. This order must match the reads in
        // the Parcel constructor exactly, or values land in the wrong fields.
        dest.writeByte(this.beacons ? (byte) 1 : (byte) 0);
        dest.writeByte(this.reports ? (byte) 1 : (byte) 0);
        dest.writeByte(this.highlights ? (byte) 1 : (byte) 0);
        dest.writeByte(this.garbageCalendar ? (byte) 1 : (byte) 0);
        dest.writeByte(this.contacts ? (byte) 1 : (byte) 0);
        dest.writeByte(this.events ? (byte) 1 : (byte) 0);
        dest.writeByte(this.news ? (byte) 1 : (byte) 0);
        dest.writeByte(this.externalContents ? (byte) 1 : (byte) 0);
        dest.writeByte(this.socialHighlights ? (byte) 1 : (byte) 0);
        dest.writeByte(this.commerceLoyalty ? (byte) 1 : (byte) 0);
        dest.writeByte(this.offers ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bonusCards ? (byte) 1 : (byte) 0);
        dest.writeByte(this.loyalty ? (byte) 1 : (byte) 0);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel. newArray only
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<FeatureFlags> CREATOR = new Parcelable.Creator<FeatureFlags>() {
        @Override
        public FeatureFlags createFromParcel(Parcel source) {
            return new FeatureFlags(source);
        }

        @Override
        public FeatureFlags[] newArray(int size) {
            return new FeatureFlags[size];
        }
    };

    /**
     * Reads the bytes in the order writeToParcel wrote them, and any nonzero byte counts as true.
     */
    protected FeatureFlags(Parcel in) {
        this.beacons = in.readByte() != 0;
        this.reports = in.readByte() != 0;
        this.highlights = in.readByte() != 0;
        this.garbageCalendar = in.readByte() != 0;
        this.contacts = in.readByte() != 0;
        this.events = in.readByte() != 0;
        this.news = in.readByte() != 0;
        this.externalContents = in.readByte() != 0;
        this.socialHighlights = in.readByte() != 0;
        this.commerceLoyalty = in.readByte() != 0;
        this.offers = in.readByte() != 0;
        this.bonusCards = in.readByte() != 0;
        // loyalty is written and read last, although it is declared second among the fields.
        this.loyalty = in.readByte() != 0;
    }
}
