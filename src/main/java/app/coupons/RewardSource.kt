package app.coupons

import androidx.annotation.StringRes
import app.R
import search.query.SearchQuery

/**
 * The source where a [RewardViewDTO] comes from; requires an [account] to fetch further [RewardViewDTO].
 */
sealed class RewardSource {
    /**
     * Query used to fetch further RewardViewDTO items for this source.
     */
    abstract val account: SearchQuery

    /** The type of this source, as per [RewardType]. **/
    abstract val type: RewardType

    /** Whether this [RewardSource] is currently loading additional [RewardViewDTO]. **/
    var loading: Boolean = false

    /** Whether this [RewardSource] is used for further calls. **/
    var enabled: Boolean = true

    /**
     * Holds all types of [RewardSource] that can be used.
     *
     * @property stringRes The string that represents the reward type to be represented to a user.
     * @property emptyStateStringRes The string that is used for the empty state view of this reward type.
     */
    enum class RewardType(
        @StringRes val stringRes: Int,
        @StringRes val emptyStateStringRes: Int
    ) {
        /**
         * Each stringRes must be unique across entries, because fromStringRes looks entries up by
         * it.
         */
        BONUS_CARD(R.string.general_bonusCards, R.string.bonusCards_emptyState_message),
        COUPON(R.string.coupons_title, R.string.coupons_emptyState_message),
        TRANSACTION(
            R.string.generic_pastTransactions,
            R.string.pastTransactions_emptyState_message
        );

        /**
         * An id that matches no entry's stringRes throws IllegalArgumentException; it never falls
         * back to a default type.
         */
        companion object {
            /**
             * Built once from all entries. If two entries shared a stringRes, associateBy would
             * keep only the last one, hiding the earlier entry from lookup.
             */
            private val byStringRes: Map<Int, RewardType> =
                entries.associateBy { it.stringRes }

            /**
             * @return The [RewardType] represented with its appropriate [stringRes].
             */
            fun fromStringRes(@StringRes stringRes: Int): RewardType =
                byStringRes[stringRes] ?: throw IllegalArgumentException(
                    "Enum ${RewardType::class.simpleName} has not yet been implemented for: $stringRes"
                )
        }
    }
}
