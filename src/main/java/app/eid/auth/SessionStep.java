/*
 * Three session steps, CONNECT, LOGIN and SYNC, with $ENTRIES wrapping values() as Kotlin
 * EnumEntries.
 */
package app.eid.auth;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SessionStep {
    CONNECT,
    LOGIN,
    SYNC;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
