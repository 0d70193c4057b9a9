package app.eid.auth;

import Nh.EnumEntries;
import Nh.EnumEntriesKt;

/**
 * Ordinals follow declaration order: CONNECT 0, LOGIN 1, SYNC 2.
 */
public enum SessionStep {
    CONNECT,
    LOGIN,
    SYNC;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
