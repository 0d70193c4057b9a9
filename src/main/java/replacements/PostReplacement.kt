package replacements

/** A change to a post's counters that the detail screen applies without animation. */
sealed interface PostReplacement {
    data class Comment(private val comment: String) : PostReplacement {
        fun comment() = comment
    }

    data class Count(private val count: Int) : PostReplacement {
        fun count() = count
    }
}
