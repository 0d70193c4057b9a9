/*
 * The two modes, DEFAULT and VIEW_ALL_SHORTCUTS, that a ShortcutListener receives through
 * onModeChanged.
 */
package app.shortcuts;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ShortcutMode {
    DEFAULT,
    VIEW_ALL_SHORTCUTS;

    private static final EnumEntries<ShortcutMode> ENTRIES = EnumEntriesKt.enumEntries(values());
}
