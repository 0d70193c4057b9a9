package interest.model

/**
 * An interest as one chip of the interest list shows it: key identifies the entry, id is sent to
 * the listener; locked interests can't be toggled.
 */
data class UserInterest(
    val key: String,
    val id: String,
    val title: String,
    val iconUrl: String?,
    val isActive: Boolean = false,
    val isLocked: Boolean = false,
    val isNew: Boolean = false,
) {
    /** True when what the chip shows (title, icon, new mark) differs. */
    fun isDifferent(other: UserInterest): Boolean =
        title != other.title || iconUrl != other.iconUrl || isNew != other.isNew
}
