package interest.ui

import adapters.ItemAdapter
import interest.callbacks.UserInterestSource
import interest.model.UserInterest

/**
 * What [UserInterestActions] works on: the adapter holding the interest chips, and how to build
 * and change them.
 */
interface UserInterestScreen : UserInterestSource {
    val adapter: ItemAdapter

    fun createItem(item: UserInterest): UserInterestItem

    fun applyInterestChange(userInterestId: String)
}
