package app.shortcuts

/**
 * An adapter whose shortcut rows hand their taps to [listener].
 */
interface ContentStreamFetcher {
    var listener: ShortcutArgsProvider?
}
