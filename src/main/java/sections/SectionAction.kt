package sections

/** What a feed section's "view all" opens. */
enum class SectionAction {
    VIEW_ALL_SHORTCUTS,
    VIEW_ALL_EVENTS,
    VIEW_ALL_POSTS,
}
