/*
 * Two locality levels, with Kotlin's entries list built from values().
 */
package feed.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Locality {
    LOCAL,
    REGIONAL,
    ;

    private static final EnumEntries<Locality> entries = EnumEntriesKt.enumEntries(values());
}
