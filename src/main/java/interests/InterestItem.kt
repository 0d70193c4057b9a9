package interests

import user.interest.UserInterest

/** An interest in the pick list: selected or not, and pending while its change is being saved. */
data class InterestItem(
    val userInterest: UserInterest,
    val isSelected: Boolean,
    val isPending: Boolean = false,
) {
    val id: String get() = userInterest.id
}

fun UserInterest.toInterestItem(isSelected: Boolean) = InterestItem(this, isSelected)
