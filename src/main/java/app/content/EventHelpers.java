/*
 * Static helpers that derive display values from an Event: the first session, the tag's localized
 * name, PageV2 fields, and start and end times with fallbacks.
 */
package app.content;

import app.category.PageV2;
import app.image.ImageV2;
import java.time.ZonedDateTime;

import kotlin.collections.CollectionsKt;

public abstract class EventHelpers {
    /**
     * Returns null when the session list is empty, and a first element that is not a PostCategory
     * throws ClassCastException.
     */
    public static PostCategory firstOrNullOfList(Event event) {
        return (PostCategory) CollectionsKt.firstOrNull(event.getSessions());
    }
    public static String formatOwner(Event event) {
        PostCategory tag = event.getPrimaryTag();
        return tag != null ? tag.getLocalizedName(null) : null;
    }

    public static String getOwnerName(Event event) {
        // getPrice is dereferenced without a null check, so these three helpers require it to be
        // non-null.
        PageV2 owner = event.getPrice();
        return owner.getId();
    }

    public static ImageV2 getOwnerAddress(Event event) {
        PageV2 owner = event.getPrice();
        return (ImageV2) CollectionsKt.firstOrNull(owner.getProfileImages());
    }

    public static String getOwnerPhone(Event event) {
        PageV2 owner = event.getPrice();
        return owner.getName();
    }

    public static ZonedDateTime getStartTime(Event event) {
        ZonedDateTime startedAt = event.getStartedAt();
        // Falls back to getFallbackStart when startedAt is null, and the result is still null if
        // both are null.
        return startedAt != null ? startedAt : event.getFallbackStart();
    }


    public static ZonedDateTime getEndTime(Event event) {
        ZonedDateTime endedAt = event.getEndedAt();
        return endedAt != null ? endedAt : event.getDeadline();
    }
}
