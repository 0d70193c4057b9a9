/*
 * Four visibility levels, with $ENTRIES wrapping the values() array as Kotlin EnumEntries.
 */
package ai;

import Nh.EnumEntries;
import Nh.EnumEntriesKt;

public enum m_2 {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
