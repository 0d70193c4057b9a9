package app.shortcuts;

import Nh.a_2;
import Nh.b_2;

/**
 * The two modes passed to ShortcutListener.onModeChanged.
 */
public enum ShortcutMode {
    DEFAULT,
    VIEW_ALL_SHORTCUTS;

    private static final a_2 ENTRIES = b_2.a(values());
}
