/*
 * Models the signed-in user, built from a JSON object or restored from a Parcel: id, admin flags,
 * the set of administered ids, sorted images, followed garbage calendars and loyalty systems.
 * Equality and hashing use only the id, while matches also compares the collections. The image
 * accessors return the list that construction sorted. Cover, thumbnail and original are delegated
 * to ImagesSourceDefaults with this profile as the source. Several methods are extra names that
 * forward to the main getters.
 */
package app.model3;

import app.api2.JsonParsers;
import app.digest.AdministeredId;
import app.garbage.GarbageCalendar;
import app.images.ImageCollection;
import app.images.ImagesSourceDefaults;
import app.model.image.ImageItem;

import app.cards.CardProvider;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserProfile implements Parcelable, CardProvider, ImageCollection {
    private String id;
    private boolean administrator;
    private HashSet<AdministeredId> administratorOf;
    /**
     * A profile built from JSON always carries 1. The Parcel constructor overwrites it with the
     * value written first into the parcel.
     */
    private int version = 1;
    private ArrayList<ImageItem> images;
    private List<GarbageCalendar> garbageCalendars;
    private List<LoyaltySystem> loyaltySystems;
    private boolean superAdministrator;

    /**
     * "_id", "images" and "garbage_calendars_following" are required, and a missing one throws
     * JSONException. The admin flags default to false. Loyalty systems fall back to an empty list
     * when their key is missing or null.
     */
    public UserProfile(JSONObject json) throws JSONException {
        id = json.getString("_id");
        administratorOf = new HashSet<>(AdministeredId.parseList(json, "administrator_of"));
        administrator = json.optBoolean("administrator", false);
        superAdministrator = json.optBoolean("superadministrator", false);

        final JSONArray jsonArray = json.getJSONArray("images");

        images = new ArrayList<>(jsonArray.length());
        for(int i = 0; i < jsonArray.length(); i++) {
            try{
                // A malformed image entry is logged and dropped, so images can hold fewer items
                // than the JSON array. The calendar loop below works the same way.
                images.add(JsonParsers.parsePhoto(jsonArray.getJSONObject(i)));
            } catch (JSONException jE) {
                jE.printStackTrace();
            }
        }
        // The list order comes from ImageItem.ORDER_BY_INDEX, not from the JSON array.
        Collections.sort(images, ImageItem.ORDER_BY_INDEX);

        final JSONArray garbageCalendarsArray = json.getJSONArray("garbage_calendars_following");

        garbageCalendars = new ArrayList<>(garbageCalendarsArray.length());
        for(int i = 0; i < garbageCalendarsArray.length(); i++) {
            try{
                garbageCalendars.add((new GarbageCalendar(garbageCalendarsArray.getJSONObject(i))));
            } catch (JSONException jE) {
                jE.printStackTrace();
            }
        }

        loyaltySystems = LoyaltySystem.parseList(json, "loyalty_systems_following");
    }

    @Override
    public boolean matches(Object o) {
        if(this == o) return true;
        if (!(o instanceof UserProfile)) return false;
        UserProfile that = (UserProfile) o;
        return this.id.equals(that.id) && Objects.equals(administratorOf, that.administratorOf)
                && Objects.equals(images, that.images)
                && Objects.equals(garbageCalendars, that.garbageCalendars);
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
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserProfile)) return false;
        UserProfile that = (UserProfile) o;
        return this.id.equals(that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public String getId() {
        return id;
    }

    public boolean isAdministrator() {
        return administrator;
    }

    public boolean isSuperAdministrator() {
        return superAdministrator;
    }

    @Override
    public ArrayList<ImageItem> getImages() {
        return images;
    }

    @Override
    public ImageItem getOriginal() {
        return ImagesSourceDefaults.getOriginal(this);
    }

    public boolean isAdministratorOf(String entityId) {
        // Membership goes through HashSet lookup, so it relies on AdministeredId's equals and
        // hashCode for a freshly built wrapper.
        return administratorOf.contains(new AdministeredId(entityId));
    }

    /** isAdministratorOf under the name the bonus card screen calls. */
    public boolean isAdminOf(String entityId) {
        return isAdministratorOf(entityId);
    }

    /** The ids of the pages the user administers, under the name the NFC screen reads. */
    public List<String> getIdsAdminOf() {
        return getAdministeredIds();
    }

    /** Whether the user administers pages at all. */
    public boolean getHasAdminRights() {
        return isAdministrator();
    }

    /** isSuperAdministrator under the name the bonus card screen calls. */
    public boolean isSuperAdmin() {
        return isSuperAdministrator();
    }

    public List<String> getAdministeredIds() {
        // Builds a new list on each call. Its order follows HashSet iteration, not the order in
        // the JSON.
        List<String> ids = new ArrayList<>();
        for (AdministeredId administeredId: administratorOf) {
            ids.add(administeredId.getId());
        }
        return ids;
    }

    public List<GarbageCalendar> getGarbageCalendars() {
        return garbageCalendars;
    }

    /** The subscribed garbage calendars, as the calendar sections read them. */
    public List<GarbageCalendar> getCalendars() {
        return getGarbageCalendars();
    }

    public List<LoyaltySystem> getLoyaltySystemsFollowing() {
        return loyaltySystems;
    }

    public boolean hasGarbageCalendar(String calendarId) {
        // A linear scan that returns true on the first calendar whose id equals calendarId
        // exactly.
        for(GarbageCalendar gC: garbageCalendars) {
            if(gC.getCalendarId().equals(calendarId)) return true;
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written order is version, id, administered IDs, the two flags, images, garbage calendars,
        // loyalty systems.
        // The Parcel constructor must read in exactly this order.
        dest.writeInt(version);
        dest.writeString(id);
        // The array is sized to the set, so toArray fills it in place. writeTypedArray pairs with
        // createTypedArrayList in the reader.
        AdministeredId[] AdministeredIds = new AdministeredId[administratorOf.size()];
        dest.writeTypedArray(this.administratorOf.toArray(AdministeredIds), flags);
        // Booleans travel as one byte each, and the reader treats any nonzero byte as true.
        dest.writeByte(administrator ? (byte) 1 : (byte) 0);
        dest.writeByte(superAdministrator ? (byte) 1 : (byte) 0);
        dest.writeTypedList(images);
        dest.writeList(garbageCalendars);
        dest.writeTypedList(loyaltySystems);
    }

    protected UserProfile(Parcel in) {
        version = in.readInt();
        id = in.readString();
        administratorOf = new HashSet<>(in.createTypedArrayList(AdministeredId.CREATOR));
        administrator = in.readByte() != 0;
        superAdministrator = in.readByte() != 0;
        images = in.createTypedArrayList(ImageItem.CREATOR);
        garbageCalendars = new ArrayList<>();
        // readList pairs with writeList above. It needs GarbageCalendar's class loader to recreate
        // the elements.
        in.readList(garbageCalendars, GarbageCalendar.class.getClassLoader());
        loyaltySystems = in.createTypedArrayList(LoyaltySystem.CREATOR);
    }

    public static final Creator<UserProfile> CREATOR = new Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel in) {
            return new UserProfile(in);
        }

        @Override
        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };
}
