/*
 * Two page kinds, CITY and PAGE, with $ENTRIES wrapping values() as Kotlin EnumEntries.
 */
package vhu.relations;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PageType {
    CITY,
    PAGE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
