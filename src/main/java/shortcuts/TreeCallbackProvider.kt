package shortcuts

/**
 * An adapter that hands breadcrumb taps to [treeCallback].
 */
interface TreeCallbackProvider {
    var treeCallback: ShortcutListener?
}
