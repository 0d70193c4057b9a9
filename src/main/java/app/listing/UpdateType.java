package app.listing;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Eight plain constants with no fields or behaviour; ENTRIES holds them as a Kotlin EnumEntries
 * list built from values().
 */
public enum UpdateType {
    UPDATE,
    UPDATE_ANIMATED,
    UPDATE_LAYOUT_PARAMS,
    SCROLL_TO,
    UPDATE_INTEREST,
    UPDATE_REACTION,
    PAUSE_LOGGING,
    RESUME_LOGGING;

    private static final EnumEntries<UpdateType> ENTRIES = EnumEntriesKt.enumEntries(values());
}
