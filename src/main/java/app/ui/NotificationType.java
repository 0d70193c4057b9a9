/*
 * Maps type strings to enum constants and back through getValue. A static map, filled once from
 * all constants when the enum is initialised, turns fromValue into a single hash lookup.
 */
package app.ui;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum NotificationType {
    CITY("city"),
    ENTITY("city_entity"),
    ENTITY_SUGGESTIONS("entity_suggestions"),
    EVENT("event"),
    EVENT_UPDATE("event_update"),
    INFO_UPDATE("info_update"),
    LOYALTY_COUPON("loyalty_coupon"),
    NEWS("news");

    private static final Map<String, NotificationType> lookup = new HashMap<>();

    static {
        for (NotificationType s : EnumSet.allOf(NotificationType.class))
            lookup.put(s.getValue(), s);
    }

    private final String value;

    NotificationType(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive: fromValue("city_entity") gives ENTITY. An unknown
     * string or null throws RuntimeException rather than returning null.
     */
    public static NotificationType fromValue(String value) {
        NotificationType val = lookup.get(value);
        if (val == null) {
            throw new RuntimeException("Enum " + NotificationType.class.getName() + " has not yet been implemented for: " + value);
        }
        return val;
    }

    public String getValue() {
        return value;
    }
}
