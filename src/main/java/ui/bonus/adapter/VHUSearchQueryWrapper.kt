package ui.bonus.adapter

/**
 * Holds the search header's state: the query text plus loading, animating, no-results, following
 * and editing flags, with copy and equality from the data class.
 */
data class VHUSearchQueryWrapper(
    var item: String = "",
    var loading: Boolean = false,
    var animating: Boolean = false,
    var noSearchResults: Boolean = false,
    var followingAllLoyaltySystems: Boolean = false,
    val editing: Boolean = false
) {
    /** The flags under the names the search header row reads and sets. */
    @set:JvmName("setLoadingFlag")
    var isLoading: Boolean
        get() = loading
        set(value) { loading = value }

    /**
     * The isX properties would get setter names that clash on the JVM with those of the
     * constructor properties, which JvmName avoids; all of them read and write the same flags.
     */
    @set:JvmName("setAnimatingFlag")
    var isAnimating: Boolean
        get() = animating
        set(value) { animating = value }

    @set:JvmName("setNoSearchResultsFlag")
    var isNoSearchResults: Boolean
        get() = noSearchResults
        set(value) { noSearchResults = value }

    @set:JvmName("setFollowingAllLoyaltySystemsFlag")
    var isFollowingAllLoyaltySystems: Boolean
        get() = followingAllLoyaltySystems
        set(value) { followingAllLoyaltySystems = value }

    /**
     * editing is a val, so this has no setter; a different value needs a new instance, e.g.
     * through copy.
     */
    val isEditing: Boolean get() = editing
}
