/*
 * Represents one garbage collection area. The JSON constructor reads its ids, name, index and plan
 * ids, while the calendar, the items and the checked, notified and enabled flags are set later
 * through setters. The calendar decides which items count as active and which types the reminders
 * cover, so those queries give empty or false results until setCalendar runs. Equality rests on
 * objectId alone, and the full state passes between Android components as a Parcelable.
 */
package app.garbage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GarbageArea implements Parcelable {
    private final String objectId;
    private final String name;
    private final int index;
    private String entityId;
    private String areaId;
    private String informationId;
    private List<String> planIds;
    private GarbageCalendar calendar;
    private List<GarbageItem> items;
    private boolean checked;
    private boolean notified;
    private boolean enabled;

    public GarbageArea(JSONObject json) throws JSONException {
        // _id and name are required: getString throws JSONException if either is missing, which
        // fails the whole constructor.
        objectId = json.getString("_id");
        name = json.getString("name");

        // Each optional id stays null when its key is absent or holds JSON null.
        if (!json.isNull("entityid"))
            entityId = json.getString("entityid");
        if (!json.isNull("garbage_areaid"))
            areaId = json.getString("garbage_areaid");
        if (!json.isNull("garbage_informationid"))
            informationId = json.getString("garbage_informationid");

        // An area without an index gets Integer.MAX_VALUE, so it compares greater than any area
        // that has one.
        if (json.has("index"))
            index = json.getInt("index");
        else
            index = Integer.MAX_VALUE;

        // planIds stays null when the key is missing or null. An entry that cannot be read as a
        // string is logged and skipped, so the list can be shorter than the JSON array.
        if (!json.isNull("garbage_planids")) {
            JSONArray plans = json.getJSONArray("garbage_planids");
            planIds = new ArrayList<>(plans.length());

            for (int i = 0; i < plans.length(); i++) {
                try {
                    planIds.add(plans.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public GarbageCalendar getCalendar() {
        return calendar;
    }

    /**
     * Collects the items whose type has custom times in the calendar; with no items or no calendar
     * the result is an empty list.
     */
    public List<GarbageItem> getActiveItems() {
        List<GarbageItem> result = new ArrayList<>();
        if (items != null && calendar != null) {
            for (GarbageItem item : items) {
                if (calendar.hasCustomTimesFor(item.getType()))
                    result.add(item);
            }
        }
        return result;
    }

    public int getIndex() {
        return index;
    }

    public String getObjectId() {
        return objectId;
    }

    /** The object id under the name the calendar list reads. */
    public String getId() {
        return objectId;
    }

    /**
     * The complement of getActiveItems: with a calendar, each item lands in exactly one of the two
     * lists, and without one every item counts as inactive. Only the copy is filtered, never the
     * stored list.
     */
    public List<GarbageItem> getInactiveItems() {
        List<GarbageItem> result = new ArrayList<>();
        if (items != null)
            result.addAll(items);
        if (calendar != null) {
            Iterator<GarbageItem> iterator = result.iterator();
            while (iterator.hasNext()) {
                if (calendar.hasCustomTimesFor(iterator.next().getType()))
                    iterator.remove();
            }
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<String> getPlanIds() {
        return planIds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof GarbageArea))
            return false;
        GarbageArea area = (GarbageArea) o;
        // Only objectId is compared, matching hashCode, so two areas with the same id are equal
        // even if their flags or calendars differ.
        return objectId.equals(area.objectId);
    }

    public boolean isNotified() {
        return notified;
    }

    /** The area's type rows show while its reminders are on. */
    public boolean isVisible() {
        return isNotified();
    }

    /** The same, under the name the reminder rows read. */
    public boolean isShown() {
        return isVisible();
    }

    /** Whether the type is one the area's reminders are set for. */
    public boolean isVisibleFor(GarbageType type) {
        return isSelectedFor(type);
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public int hashCode() {
        return Objects.hash(objectId);
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** An area with a calendar subscription has the switch that turns its reminders on and off. */
    public boolean hasSwitch() {
        return calendar != null;
    }

    /**
     * False whenever no calendar is set, which makes isDisabled true for every type in that case.
     */
    public boolean isSelectedFor(GarbageType type) {
        return calendar != null && calendar.isNotifyFor(type);
    }

    /** A type the area's reminders are not set for is shown dimmed in its rows. */
    public boolean isDisabled(GarbageType type) {
        return !isSelectedFor(type);
    }

    public void setNotified(boolean notified) {
        this.notified = notified;
    }

    /**
     * When a calendar exists its global flag is kept in step with checked; without one, only the
     * local flag changes.
     */
    public void setChecked(boolean checked) {
        if (calendar != null)
            calendar.setGlobal(checked);
        this.checked = checked;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setItems(List<GarbageItem> items) {
        this.items = items;
    }

    public void setCalendar(GarbageCalendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here must match the Parcel constructor's reads one for one, in the same
        // order.
        dest.writeString(this.objectId);
        dest.writeString(this.name);
        dest.writeString(this.entityId);
        dest.writeString(this.areaId);
        dest.writeString(this.informationId);
        dest.writeStringList(this.planIds);
        dest.writeInt(this.index);
        dest.writeParcelable(this.calendar, flags);
        dest.writeList(this.items);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.notified ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    }

    protected GarbageArea(Parcel in) {
        this.objectId = in.readString();
        this.name = in.readString();
        this.entityId = in.readString();
        this.areaId = in.readString();
        this.informationId = in.readString();
        this.planIds = in.createStringArrayList();
        this.index = in.readInt();
        this.calendar = in.readParcelable(GarbageCalendar.class.getClassLoader());
        // items starts as a fresh list that readList fills, so it is non-null after unparceling.
        this.items = new ArrayList<>();
        in.readList(this.items, GarbageItem.class.getClassLoader());
        this.checked = in.readByte() != 0;
        this.notified = in.readByte() != 0;
        this.enabled = in.readByte() != 0;
    }

    public static final Parcelable.Creator<GarbageArea> CREATOR = new Parcelable.Creator<GarbageArea>() {
        @Override
        public GarbageArea createFromParcel(Parcel source) {
            return new GarbageArea(source);
        }

        @Override
        public GarbageArea[] newArray(int size) {
            return new GarbageArea[size];
        }
    };
}
