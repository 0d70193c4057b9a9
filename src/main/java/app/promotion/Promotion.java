/*
 * Models one promotion parsed from JSON, with progress figures derived from earned amounts, a
 * status recomputed from the clock, and Parcel round-tripping. The JSON constructor fills every
 * field except status and isSeen; these stay null and false until updateStatus or a parcel read
 * sets them. writeToParcel and the Parcel constructor must handle fields in the same order, and
 * deepCopy relies on that round trip. equals and hashCode use only id, while matches compares
 * every field but isSeen; areListsEqual applies matches element by element. In the progress
 * methods a maximumElements of -1 means there is no cap.
 */
package app.promotion;

import app.cards.CardProvider;
import app.core.EnumValue;

import android.os.Parcel;
import android.os.Parcelable;

import app.api2.JsonParsers;
import app.config.RelativeTimes;
import app.images.ImageCollection;
import app.images.ImagesSourceDefaults;
import app.model.image.ImageItem;

import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Objects;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Promotion implements ImageCollection, Parcelable, CardProvider {
    /**
     * createFromParcel hands off to the Parcel constructor, which reads fields in the order
     * writeToParcel wrote them.
     */
    public static final Creator<Promotion> CREATOR = new Creator<>() {
        @Override
        public Promotion createFromParcel(Parcel in) {
            return new Promotion(in);
        }

        @Override
        public Promotion[] newArray(int size) {
            return new Promotion[size];
        }
    };
    private final String id;
    private final PromotionType type;
    private final boolean global;
    private final String title;
    private final String text;
    private final ZonedDateTime publishAt;
    private final ZonedDateTime startTime;
    private final ZonedDateTime endTime;
    private final ZonedDateTime drawDate;
    /**
     * The earned amount needed for one completed element; it is the divisor in every progress
     * method.
     */
    private final int amountPerElement;
    /**
     * Cap on completed elements; -1 disables the cap in isSoldOut and in the progress methods.
     */
    private final int maximumElements;
    private final List<String> entityIds;
    private final List<String> loyaltySystemIds;
    private final List<ImageItem> images;
    private final int drawParticipatingMinimumElements;
    private final int minimumAgeToRegister;
    private final String coinName;
    private final PromotionImages loyaltySystemImages;
    private final String termsUrl;
    private final String infoUrl;
    private final int promotionAmountEarned;
    /**
     * Mutable, changed through setParticipating; updateStatus reads it to choose between the
     * participating and the plain status.
     */
    private boolean participating;
    /**
     * Read and written only by the parcel methods; the JSON constructor leaves it false.
     */
    private boolean isSeen;
    /**
     * Null after JSON parsing until updateStatus runs; it is parceled as its ordinal, or -1 when
     * null.
     */
    private PromotionStatus status;

    /**
     * Required keys are read with getString, getInt, getBoolean and getJSONArray, which throw
     * JSONException when a key is missing or has the wrong type; promotion_amount_earned,
     * coin_name, info_url and terms_url go through JsonParsers instead. An unknown "type" string
     * makes fromValue throw a RuntimeException.
     */
    public Promotion(JSONObject jsonObject) throws JSONException {
        this.id = jsonObject.getString("_id");
        this.type = PromotionType.fromValue(jsonObject.getString("type"));
        this.title = jsonObject.getString("title");
        this.text = jsonObject.getString("text");
        this.publishAt = RelativeTimes.parseZonedDateTimeSystem(jsonObject.getString("publish_at"));
        this.startTime = RelativeTimes.parseZonedDateTimeSystem(jsonObject.getString("start_time"));
        this.endTime = RelativeTimes.parseZonedDateTimeSystem(jsonObject.getString("end_time"));
        this.drawDate = RelativeTimes.parseZonedDateTimeSystem(jsonObject.getString("draw_date"));
        this.amountPerElement = jsonObject.getInt("amount_per_element");
        this.maximumElements = jsonObject.getInt("maximum_elements");
        this.entityIds = new ArrayList<>();
        final JSONArray entityIdsJson = jsonObject.getJSONArray("entityids");
        for (int i = 0; i < entityIdsJson.length(); i++) {
            this.entityIds.add(entityIdsJson.getString(i));
        }
        this.loyaltySystemIds = new ArrayList<>();
        final JSONArray loyaltySystemIdsJson = jsonObject.getJSONArray("loyalty_systemids");
        for (int i = 0; i < loyaltySystemIdsJson.length(); i++) {
            this.loyaltySystemIds.add(loyaltySystemIdsJson.getString(i));
        }
        this.participating = jsonObject.getBoolean("participating_promotion");
        this.drawParticipatingMinimumElements = jsonObject.getInt("draw_participating_minimum_elements");
        this.minimumAgeToRegister = jsonObject.getInt("minimum_age_to_register_for_promotion");
        this.images = ImagesSourceDefaults.parseImages(jsonObject);
        final Integer promotionAmountEarned = JsonParsers.optInteger(jsonObject, "promotion_amount_earned");
        // A missing earned amount becomes 0, and the progress methods then report no completed or
        // pending elements.
        this.promotionAmountEarned = promotionAmountEarned != null
                ? promotionAmountEarned
                : 0;
        // Always non-null after JSON parsing, since it wraps whatever list parseImagesForKey
        // returns.
        this.loyaltySystemImages = new PromotionImages(ImagesSourceDefaults.parseImagesForKey(jsonObject, "loyalty_system_images"));

        this.coinName = JsonParsers.optString(jsonObject, "coin_name");
        this.infoUrl = JsonParsers.optString(jsonObject, "info_url");
        this.termsUrl = JsonParsers.optString(jsonObject, "terms_url");
        this.global = jsonObject.getBoolean("global");
    }

    /**
     * Order-sensitive and element-wise by matches. Lists of different lengths are unequal.
     * Both must be non-null unless they are the same reference.
     */
    public static boolean areListsEqual(List<Promotion> list1, List<Promotion> list2) {
        // Also covers two null lists; a single null list throws NullPointerException at
        // listIterator.
        if (list1 == list2)
            return true;

        final var it1 = list1.listIterator();
        final var it2 = list2.listIterator();

        // Stops at the end of the shorter list; leftover elements are rejected by the final check,
        // so [a, b] against [a] gives false.
        while (it1.hasNext() && it2.hasNext()) {
            final var x = it1.next();
            final var y = it2.next();

            // A null element matches only another null; a non-null x against a null y gives false,
            // because matches fails its instanceof test.
            if (x == null) {
                if (y != null) return false;
            } else {
                if (!x.matches(y)) return false;
            }
        }

        return !it1.hasNext() && !it2.hasNext();
    }

    public String getTitle() {
        return title;
    }

    public PromotionType getType() {
        return type;
    }

    public String getInfoUrl() {
        return this.infoUrl;
    }

    public String getTermsUrl() {
        return this.termsUrl;
    }

    public boolean isGlobal() {
        return this.global;
    }


    @Override
    public ImageItem getCover() {
        return ImagesSourceDefaults.getCover(this);
    }

    public boolean isParticipating() {
        return participating;
    }

    @Override
    public ArrayList<ImageItem> getThumbnails() {
        return ImagesSourceDefaults.getThumbnails(this);
    }

    public String getId() {
        return id;
    }

    /**
     * Example: amountPerElement 10, earned 35, maximumElements 3 gives min(3, 3) = 3 completed,
     * and 3 >= 3 means sold out; with -1 this is never true.
     */
    public boolean isSoldOut() {
        return this.maximumElements == -1
                ? false
                : getCompletedElements() >= this.maximumElements;

    }

    @Override
    public ImageItem getOriginal() {
        return ImagesSourceDefaults.getOriginal(this);
    }

    /**
     * writeValue writes a class marker and then this object's fields; the position must return to
     * 0 before readValue can find CREATOR through the class loader and rebuild an independent
     * object. The parcel is recycled after the copy is built.
     */
    public Promotion deepCopy() {
        final var parcel = Parcel.obtain();
        parcel.writeValue(this);
        parcel.setDataPosition(0);
        final var copy = (Promotion) parcel.readValue(Promotion.class.getClassLoader());
        parcel.recycle();
        return copy;
    }

    @Override
    public boolean matches(Object o) {
        // Same reference
        if (this == o) return true;
        // Pattern matching fails for null and for other types, so both return false.
        if (!(o instanceof Promotion that)) return false;

        // Content comparison of all fields except isSeen; loyaltySystemImages is compared by its
        // image lists, because PromotionImages does not override equals, and counts as equal when
        // both are null.
        return amountPerElement == that.amountPerElement
                && type == that.type
                && minimumAgeToRegister == that.minimumAgeToRegister
                && drawParticipatingMinimumElements == that.drawParticipatingMinimumElements
                && maximumElements == that.maximumElements
                && participating == that.participating
                && promotionAmountEarned == that.promotionAmountEarned
                && Objects.equals(id, that.id)
                && Objects.equals(title, that.title)
                && Objects.equals(text, that.text)
                && Objects.equals(publishAt, that.publishAt)
                && Objects.equals(startTime, that.startTime)
                && Objects.equals(endTime, that.endTime)
                && Objects.equals(drawDate, that.drawDate)
                && Objects.equals(entityIds, that.entityIds)
                && Objects.equals(loyaltySystemIds, that.loyaltySystemIds)
                && Objects.equals(images, that.images)
                && Objects.equals(coinName, that.coinName)
                && status == that.status
                && global == that.global
                && (loyaltySystemImages == null || that.loyaltySystemImages == null
                ? loyaltySystemImages == that.loyaltySystemImages
                : Objects.equals(loyaltySystemImages.getImages(), that.loyaltySystemImages.getImages()))
                && Objects.equals(termsUrl, that.termsUrl)
                && Objects.equals(infoUrl, that.infoUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getAmountPerElement() {
        return amountPerElement;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Promotion promotion)) return false;
        // Identity rests only on id, so two snapshots of one promotion with different progress are
        // equal here; matches detects content changes.
        return Objects.equals(id, promotion.id);
    }

    /**
     * Returns the earned amount toward the element in progress, or a full amountPerElement once
     * the cap is reached. Example: per 10, earned 35, no cap gives 35 % 10 = 5; per 10, earned 40,
     * max 3 gives 3 completed, which equals the cap, so 10; per 10, earned 30, max 5 gives 30 % 10
     * = 0.
     */
    public int getPendingElements() {
        return this.amountPerElement > 0 && this.promotionAmountEarned > 0
                ? getCompletedElements() == this.maximumElements && this.maximumElements != -1
                ? this.amountPerElement
                : this.promotionAmountEarned % this.amountPerElement
                : 0;
    }

    public String getText() {
        return text;
    }

    @Override
    public List<ImageItem> getImages() {
        return images;
    }

    public void setParticipating(boolean participating) {
        this.participating = participating;
    }

    @Override
    public int hashCode() {
        // Hashes id alone, which keeps it consistent with equals.
        return Objects.hash(id);
    }

    public int getRemainingToNext() {
        // Guards the modulo below against division by zero.
        if (this.amountPerElement <= 0) return 0;
        if (this.promotionAmountEarned < 0) return this.amountPerElement;

        // Example: per 10, earned 35 leaves 10 - 5 = 5; earned 30 or 0 leaves the full 10, because
        // the remainder is 0; at the cap it also returns 10.
        return getCompletedElements() == this.maximumElements && this.maximumElements != -1
                ? this.amountPerElement
                : this.amountPerElement - (this.promotionAmountEarned % this.amountPerElement);
    }

    public long getDaysSinceStart() {
        // ChronoUnit.DAYS.between counts whole days, truncated; the sign is then dropped, so for a
        // promotion that has not started this gives days until the start.
        final long daysDiff = ChronoUnit.DAYS.between(startTime, ZonedDateTime.now());
        return daysDiff < 0 ? -daysDiff : daysDiff;
    }

    public ZonedDateTime getDrawDate() {
        return drawDate;
    }

    public int getCompletedElements() {
        // Integer division rounds down for these positive values, then the cap applies. Example:
        // earned 35, per 10, max 2 gives min(3, 2) = 2; with max -1 it gives 3.
        return this.amountPerElement > 0 && this.promotionAmountEarned > 0
                ? this.maximumElements == -1
                ? this.promotionAmountEarned / this.amountPerElement
                : Math.min(
                        this.promotionAmountEarned / this.amountPerElement,
                        this.maximumElements
                )
                : 0;
    }

    public ZonedDateTime getEndTime() {
        return endTime;
    }

    public int getMaximumElements() {
        return maximumElements;
    }

    public ZonedDateTime getStartTime() {
        return startTime;
    }

    /**
     * The checks run from the latest date to the earliest, so a promotion past its draw date is
     * CLOSED whether or not the user takes part. isAfter is strict: a now exactly equal to
     * startTime falls through to UPCOMING.
     */
    public PromotionStatus updateStatus() {
        final var now = ZonedDateTime.now();
        if (now.isAfter(this.drawDate))
            this.status = PromotionStatus.CLOSED;
        else if (now.isAfter(this.endTime)) {
            if (isParticipating()) this.status = PromotionStatus.ENDED_PARTICIPATING;
            else this.status = PromotionStatus.ENDED;
        } else if (now.isAfter(this.startTime)) {
            // Reached only when now is after the start but not after the end, so this is true only
            // when now equals endTime exactly; the previous status is then kept unchanged.
            if (!now.isBefore(this.endTime)) return this.status;

            if (isParticipating()) this.status = PromotionStatus.PARTICIPATING;
            else this.status = PromotionStatus.STARTED;
        } else
            this.status = PromotionStatus.UPCOMING;

        return this.status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // Enums are stored as ordinals, with -1 for null, so the stored data depends on the order
        // in which the constants are declared.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.title);
        dest.writeString(this.text);
        dest.writeSerializable(this.publishAt);
        dest.writeSerializable(this.startTime);
        dest.writeSerializable(this.endTime);
        dest.writeSerializable(this.drawDate);
        dest.writeInt(this.amountPerElement);
        dest.writeInt(this.maximumElements);
        dest.writeStringList(this.entityIds);
        dest.writeStringList(this.loyaltySystemIds);
        dest.writeByte(this.participating ? (byte) 1 : (byte) 0);
        dest.writeByte(this.global ? (byte) 1 : (byte) 0);
        dest.writeInt(this.promotionAmountEarned);
        dest.writeTypedList(this.images);
        dest.writeInt(this.drawParticipatingMinimumElements);
        dest.writeInt(this.minimumAgeToRegister);
        dest.writeString(this.coinName);
        dest.writeInt(this.status != null ? this.status.ordinal() : -1);
        // writeParcelable stores the class name with the data; the matching readParcelable uses
        // PromotionImages' class loader.
        dest.writeParcelable(this.loyaltySystemImages, flags);
        dest.writeString(this.termsUrl);
        dest.writeString(this.infoUrl);
        dest.writeByte(this.isSeen ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; any change to one method must be
     * mirrored in the other.
     */
    protected Promotion(Parcel in) {
        this.id = in.readString();
        int tmpType = in.readInt();
        // -1 restores null; any other value indexes values(), which must match the ordering used
        // when the parcel was written.
        this.type = tmpType == -1 ? null : PromotionType.values()[tmpType];
        this.title = in.readString();
        this.text = in.readString();
        this.publishAt = (ZonedDateTime) in.readSerializable();
        this.startTime = (ZonedDateTime) in.readSerializable();
        this.endTime = (ZonedDateTime) in.readSerializable();
        this.drawDate = (ZonedDateTime) in.readSerializable();
        this.amountPerElement = in.readInt();
        this.maximumElements = in.readInt();
        this.entityIds = in.createStringArrayList();
        this.loyaltySystemIds = in.createStringArrayList();
        this.participating = in.readByte() != 0;
        this.global = in.readByte() != 0;
        this.promotionAmountEarned = in.readInt();
        this.images = in.createTypedArrayList(ImageItem.CREATOR);
        this.drawParticipatingMinimumElements = in.readInt();
        this.minimumAgeToRegister = in.readInt();
        this.coinName = in.readString();
        int tmpStatus = in.readInt();
        this.status = tmpStatus == -1 ? null : PromotionStatus.values()[tmpStatus];
        this.loyaltySystemImages = in.readParcelable(PromotionImages.class.getClassLoader());
        this.termsUrl = in.readString();
        this.infoUrl = in.readString();
        this.isSeen = in.readByte() != 0;
    }

    /**
     * Maps the JSON "type" string to a constant through a lookup table filled from every constant.
     */
    public enum PromotionType implements EnumValue {
        CASH_EMAIL("cash_email"),
        STANDARD("standard");
        private static final Map<String, PromotionType> lookup = new HashMap<>();

        static {
            // The static block runs after all constants are built, so getValue already returns
            // their strings here.
            for (PromotionType type : EnumSet.allOf(PromotionType.class))
                lookup.put(type.getValue(), type);
        }

        private final String value;

        PromotionType(String value) {

            this.value = value;
        }

        /**
         * Exact, case-sensitive match; a null or unrecognised value is not in the map and makes
         * the method throw.
         */
        public static PromotionType fromValue(String value) {
            final var type = lookup.get(value);

            if (type != null) {
                return type;
            } else {
                throw new RuntimeException("Enum " + PromotionType.class.getName() + " has not yet been implemented for: " + value);
            }
        }

        @Override
        public String getValue() {
            return this.value;
        }
    }

    /**
     * Wraps a list of loyalty-system images; the cover, thumbnail and original lookups go to
     * ImagesSourceDefaults, and the parcel holds only the typed list.
     */
    public static class PromotionImages implements ImageCollection, Parcelable {
        public static final Creator<PromotionImages> CREATOR = new Creator<>() {
            @Override
            public PromotionImages createFromParcel(Parcel in) {
                return new PromotionImages(in);
            }

            @Override
            public PromotionImages[] newArray(int size) {
                return new PromotionImages[size];
            }
        };
        private final List<ImageItem> images;

        public PromotionImages(List<ImageItem> images) {

            // Keeps the caller's list reference as given, with no copy.
            this.images = images;
        }

        protected PromotionImages(Parcel in) {
            this.images = in.createTypedArrayList(ImageItem.CREATOR);
        }

        @Override
        public ImageItem getCover() {
            return ImagesSourceDefaults.getCover(this);
        }

        @Override
        public ArrayList<ImageItem> getThumbnails() {
            return ImagesSourceDefaults.getThumbnails(this);
        }

        @Override
        public ImageItem getOriginal() {
            return ImagesSourceDefaults.getOriginal(this);
        }

        @Override
        public List<ImageItem> getImages() {
            return this.images;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.images);
        }
    }

    /**
     * Lifecycle states set by updateStatus; each string value is the lowercase constant name, and
     * lookup maps those strings back to constants.
     */
    public enum PromotionStatus {
        UPCOMING("upcoming"),
        STARTED("started"),
        PARTICIPATING("participating"),
        ENDED("ended"),
        ENDED_PARTICIPATING("ended_participating"),
        CLOSED("closed"),
        ;

        private static final Map<String, PromotionStatus> lookup = new HashMap<>();
        static {
            for (PromotionStatus promotionStatus : EnumSet.allOf(PromotionStatus.class)) {
                lookup.put(promotionStatus.getValue(), promotionStatus);
            }
        }

        private final String value;

        PromotionStatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
}
