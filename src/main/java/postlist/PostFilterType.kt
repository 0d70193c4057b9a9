package postlist

/** What a filtered post list is filtered by. */
enum class PostFilterType {
    CATEGORY,
}
