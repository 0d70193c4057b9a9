/*
 * Tracks which of three reward sources (bonus card, coupon, transaction) is selected and sends
 * requests for it through BonusWorldInteractor. setAdapterState stores one of three lazily built
 * sources in adapterState. emitCurrentAdapterEvent and tryRunAdapterAction then read that value
 * and pick an interactor call by its type. Each call gets the query from source.account and the
 * live data stream that receives its result. Until setAdapterState has run, both methods do
 * nothing. updateEmptyState works separately: it sets a source's enabled flag from whether a
 * returned payload list is empty.
 */
package app.bonus2

import androidx.lifecycle.SavedStateHandle
import app.bonusworld.BonusWorldInteractor
import app.coupons.BonusCardSource
import app.coupons.CouponSource
import app.coupons.RewardSource
import app.coupons.RewardSource.RewardType
import app.coupons.TransactionSource
import app.injection2.ViewModelFactory
import app.ui.SingleEventLiveData
import app.ui2.EmptyPayload
import app.ui2.Resource
import users.UserRepository
import search.query.SearchQuery
import viewmodel.ThrottledViewModel

class BonusWorldViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val bonusWorldRepo: BonusWorldInteractor,
    private val userRepository: UserRepository,
) : ThrottledViewModel() {

    /**
     * Holds the two shared dependencies so that create needs only the SavedStateHandle; every
     * create call builds a new view model.
     */
    class Factory(
        private val bonusWorldRepo: BonusWorldInteractor,
        private val userRepository: UserRepository,
    ) : ViewModelFactory {
        override fun create(handle: SavedStateHandle): BonusWorldViewModel {
            return BonusWorldViewModel(handle, bonusWorldRepo, userRepository)
        }
    }

    /**
     * Null until setAdapterState is called; emitCurrentAdapterEvent, tryRunAdapterAction and
     * setLoading all return early while it is null.
     */
    val adapterState: SingleEventLiveData<RewardSource> = SingleEventLiveData()

    /**
     * Built on first access, so the user id is read then, not at construction. The same instance
     * is reused after that, so its enabled and loading flags survive switching between sources.
     */
    private val bonusCardAdapter by lazy {
        BonusCardSource(userRepository.getUserId())
    }

    private val couponAdapter by lazy { CouponSource() }
    private val transactionAdapter by lazy { TransactionSource() }

    val bonusCardEvents = SingleEventLiveData<Resource<*>>()
    val transactionEvents = SingleEventLiveData<Resource<*>>()
    val couponEvents = SingleEventLiveData<Resource<*>>()
    val bonusWorldEvents = SingleEventLiveData<Resource<*>>()
    val userEvents = SingleEventLiveData<Resource<*>>()
    val rewardEvents = SingleEventLiveData<Resource<*>>()

    /**
     * Each emit helper passes the query and a target stream to one interactor method. The stream
     * defaults to the helper's own event live data, and a caller may pass another stream or null.
     */
    private fun emitBonusCardEvent(
        query: SearchQuery,
        event: SingleEventLiveData<Resource<*>>? = bonusCardEvents,
    ) = bonusWorldRepo.fetchOfferStatus(
        event,
        query
    )

    private fun emitCouponEvent(
        query: SearchQuery,
        event: SingleEventLiveData<Resource<*>>? = couponEvents,
    ) = bonusWorldRepo.fetchOfferInfo(
        event,
        query
    )

    private fun emitTransactionEvent(
        query: SearchQuery,
        event: SingleEventLiveData<Resource<*>>? = transactionEvents,
    ) = bonusWorldRepo.fetchAndCacheOffer(
        event,
        query
    )

    private fun emitBonusWorldEvent(
        query: SearchQuery,
        event: SingleEventLiveData<Resource<*>>? = bonusWorldEvents,
    ) = bonusWorldRepo.fetchLinkedDetails(
        event,
        query
    )

    private fun emitRewardEvent(
        query: SearchQuery,
        event: SingleEventLiveData<Resource<*>>? = rewardEvents,
    ) = bonusWorldRepo.fetchLinkedItem(
        event,
        query
    )

    private fun emitUserEvent(
        query: SearchQuery,
        event: SingleEventLiveData<Resource<*>>? = userEvents,
    ) = bonusWorldRepo.refreshOffer(event, query)

    /**
     * Example: a COUPON source calls fetchOfferInfo with couponEvents, while a TRANSACTION source
     * calls refreshOffer with userEvents rather than transactionEvents.
     */
    fun emitCurrentAdapterEvent() {
        val source = adapterState.value ?: return
        when (source.type) {
            RewardType.BONUS_CARD -> emitBonusCardEvent(source.account)

            RewardType.COUPON -> emitCouponEvent(
                source.account
            )

            RewardType.TRANSACTION -> emitUserEvent(
                source.account
            )
        }
    }

    /**
     * Returns false when no source is selected; otherwise returns whatever requestIfAllowed
     * returns for the action lambda. BONUS_CARD maps to fetchAndCacheOffer, COUPON to
     * fetchLinkedDetails and TRANSACTION to fetchLinkedItem.
     */
    fun tryRunAdapterAction(): Boolean? {
        val source = adapterState.value ?: return false
        val query = source.account
        return when (source.type) {
            RewardType.BONUS_CARD -> requestIfAllowed("", query) { emitTransactionEvent(query) }
            RewardType.COUPON -> requestIfAllowed("", query) { emitBonusWorldEvent(query) }
            RewardType.TRANSACTION -> requestIfAllowed("", query) { emitRewardEvent(query) }
        }
    }

    /**
     * Changes the flag on the shared source object itself, so it stays set on that source after
     * the selection changes.
     */
    fun setLoading(loading: Boolean) {
        adapterState.value?.loading = (loading)
    }

    fun setAdapterState(newAdapterState: RewardType) {
        adapterState.value = (
            when (newAdapterState) {
                RewardType.BONUS_CARD -> bonusCardAdapter
                RewardType.COUPON -> couponAdapter
                RewardType.TRANSACTION -> transactionAdapter
            }
            )
    }

    /**
     * The parameter shadows the adapterState field, so the source to update comes from the
     * argument and not from the current selection.
     */
    fun updateEmptyState(
        adapterState: RewardType,
        liveDataWrapper: Resource<*>,
    ) {
        // A resource already marked handled is ignored, so its payload is never cast or inspected.
        if (liveDataWrapper.isHandled) return
        // data must be a non-null EmptyPayload, or the cast throws.
        val data = liveDataWrapper.data as EmptyPayload<List<*>>
        // Example: a payload with no items sets enabled to true; one with three items sets it to
        // false.
        when (adapterState) {
            RewardType.BONUS_CARD -> bonusCardAdapter.enabled =
                (data.items.isEmpty())
            RewardType.COUPON -> couponAdapter.enabled =
                (data.items.isEmpty())
            RewardType.TRANSACTION -> transactionAdapter.enabled =
                (data.items.isEmpty())
        }
    }
}
