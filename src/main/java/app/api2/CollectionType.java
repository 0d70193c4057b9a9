/*
 * Enumerates the collection names and their string values. A static map is built once when the
 * class loads, so fromValue can turn a value such as "news" back into its constant. Any string the
 * map does not hold throws a RuntimeException, and so does null.
 */
package app.api2;

import app.core.EnumValue;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Collection names, resolvable from their string value.
 */
public enum CollectionType implements EnumValue {
    COLLECTION_AUDIO_ALBUMS("audio_albums"),
    COLLECTION_BONUS_CARDS("bonus_cards"),
    COLLECTION_COMMENTS("comments"),
    COLLECTION_CONTACTS("contacts"),
    COLLECTION_COUPONS("coupons"),
    COLLECTION_ENTITIES("entities"),
    COLLECTION_EVENTS("events"),
    COLLECTION_EVENT_UPDATES("event_updates"),
    COLLECTION_EXTERNAL_CONTENTS("external_contents"),
    COLLECTION_LOYALTY_COUPONS("loyalty_coupons"),
    COLLECTION_INFO_UPDATES("info_updates"),
    COLLECTION_NEWS("news"),
    COLLECTION_REPORT("report"),
    COLLECTION_REPORTS("reports"),
    COLLECTION_USERS("users");

    /**
     * Keyed by getValue(). All fifteen values here are distinct, so no constant overwrites another
     * and every one can be looked up.
     */
    private final static Map<String, CollectionType> lookup = new HashMap<>();

    static {
        for (CollectionType s : EnumSet.allOf(CollectionType.class))
            lookup.put(s.getValue(), s);
    }

    private final String value;

    CollectionType(String value) {
        this.value = value;
    }

    /**
     * Lookup is exact and case-sensitive: "event_updates" gives COLLECTION_EVENT_UPDATES, but
     * "Event_Updates" throws.
     */
    public static CollectionType fromValue(String value) {
        CollectionType result = lookup.get(value);
        if (result == null)
            throw new RuntimeException("Enum " + CollectionType.class.getName() + " has not yet been implemented for: " + value);
        return result;
    }

    @Override
    public String getValue() {
        return value;
    }
}
