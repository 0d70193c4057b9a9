/*
 * Three playlist sections, each carrying a lowercase string returned by getString. The static
 * block builds Kotlin's enum-entries list from values().
 */
package app.media;

public enum PlaylistSection {
    CURRENT("current"),
    PAST("past"),
    UPCOMING("upcoming");

    private static final kotlin.enums.EnumEntries<PlaylistSection> $ENTRIES;

    private final String string;

    static {
        PlaylistSection[] entries = values();
        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(entries);
    }

    PlaylistSection(String str) {
        this.string = str;
    }

    public final String getString() {
        return this.string;
    }
}
