package app.shortcuts

/**
 * An adapter whose shortcut rows hand their taps to [shortcutArgsProvider].
 */
interface ContentStreamFetcher {
    val shortcutArgsProvider: ShortcutArgsProvider?
}
