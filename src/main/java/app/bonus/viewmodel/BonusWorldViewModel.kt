/*
 * Exposes two display items for a bonus world screen, each fed by two card-detail sources from the
 * base view model, and passes stamp, coupon and page requests through to the bonus world
 * repository. The init block wires up the mediators. For each source, an update method sets the
 * item to the first card of a successful, non-empty response, or to null after an error or an
 * empty list; a null resource changes nothing. Two sources share each mediator, so whichever emits
 * last decides the item. Request results are posted to SingleEventLiveData observables, and the
 * nested factory builds the view model from a SavedStateHandle.
 */
package app.bonus.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import app.bonusworld.BonusWorldInteractor as BonusWorldRepository
import app.bonusworld.RequestHandler as CategoryRepository
import app.eltetra.BonusWorldViewModel as BaseBonusWorldViewModel
import app.endpoints.BonusCardEndpoint
import app.endpoints.NfcCodeEndpoint
import app.endpoints.RedeemEndpoint
import app.injection2.ViewModelFactory
import pages.PageRepository
import app.request.JsonObjectBody
import app.ui.SingleEventLiveData
import app.ui2.BonusCardResponse
import app.ui2.Resource
import users.UserRepository

class BonusWorldViewModel(
    savedStateHandle: SavedStateHandle,
    bonusWorldRepository: BonusWorldRepository,
    userRepository: UserRepository,
    pageRepository: PageRepository,
    categoryRepository: CategoryRepository,
) : BaseBonusWorldViewModel(
    savedStateHandle,
    bonusWorldRepository,
    userRepository,
    pageRepository,
    categoryRepository,
) {

    /**
     * Holds the first card of the latest response from bonusCardDetail or userBonusCardDetail, or
     * null after an error or an empty response.
     */
    val firstItem = MediatorLiveData<Any?>()
    val secondItem = MediatorLiveData<Any?>()

    /**
     * Default target of fetchPage when the caller passes no observable.
     */
    val defaultObservable: SingleEventLiveData<Resource<Any?>> =
        SingleEventLiveData()

    val categoryObservable: SingleEventLiveData<Resource<Any?>> =
        SingleEventLiveData()

    /**
     * Receives the result of every useCoupon call.
     */
    val couponObservable: SingleEventLiveData<Resource<Any?>> =
        SingleEventLiveData()

    init {
        // A MediatorLiveData forwards source changes only while it has an active observer.
        firstItem.addSource(bonusCardDetail) {
            updateFirstItem(it)
        }
        firstItem.addSource(userBonusCardDetail) {
            updateFirstItemFromUser(it)
        }

        secondItem.addSource(secondBonusCardDetail) {
            updateSecondItem(it)
        }
        secondItem.addSource(secondUserBonusCardDetail) {
            updateSecondItemFromUser(it)
        }
    }

    private fun updateFirstItem(resource: Resource<BonusCardResponse>?) {
        // A missing resource leaves the current value untouched
        if (resource == null) return
        // Example: a successful response with three items sets the item to the first one, while
        // one with zero items or isError true sets it to null.
        if (!resource.isError && resource.data.items.isNotEmpty()) {
            firstItem.value = resource.data.items[0]
        } else {
            firstItem.value = null
        }
    }

    private fun updateFirstItemFromUser(resource: Resource<BonusCardResponse>?) {
        if (resource == null) return
        if (!resource.isError && resource.data.items.isNotEmpty()) {
            firstItem.value = resource.data.items[0]
        } else {
            firstItem.value = null
        }
    }

    private fun updateSecondItem(resource: Resource<BonusCardResponse>?) {
        if (resource == null) return
        if (!resource.isError && resource.data.items.isNotEmpty()) {
            secondItem.value = resource.data.items[0]
        } else {
            secondItem.value = null
        }
    }

    private fun updateSecondItemFromUser(resource: Resource<BonusCardResponse>?) {
        if (resource == null) return
        if (!resource.isError && resource.data.items.isNotEmpty()) {
            secondItem.value = resource.data.items[0]
        } else {
            secondItem.value = null
        }
    }

    /**
     * The result goes to the observable the caller supplies rather than to a field of this view
     * model.
     */
    fun stampItem(
        stampPathParameter: NfcCodeEndpoint,
        postPutParameter: JsonObjectBody,
        observable: SingleEventLiveData<Resource<BonusCardResponse?>>,
    ) {
        bonusWorldRepository.fetchCardsFiltered(observable, stampPathParameter, postPutParameter)
    }

    fun useCoupon(
        itemId: String,
        couponPP: BonusCardEndpoint,
        profileId: String,
    ) {
        bonusWorldRepository.setCardsCollected(couponObservable, itemId, couponPP, profileId)
    }

    fun fetchPage(
        pathParameter: RedeemEndpoint,
        observable: SingleEventLiveData<Resource<Any?>> = defaultObservable,
    ) {
        bonusWorldRepository.loadProfile(observable, pathParameter)
    }

    /**
     * Gives each new view model its SavedStateHandle at creation, together with the four
     * repositories the factory was built with.
     */
    class BonusWorldViewModelFactory(
        private val bonusWorldRepository: BonusWorldRepository,
        private val userRepository: UserRepository,
        private val pageRepository: PageRepository,
        private val categoryRepository: CategoryRepository,
    ) : ViewModelFactory {

        override fun create(handle: SavedStateHandle): BonusWorldViewModel =
            BonusWorldViewModel(
                handle,
                bonusWorldRepository,
                userRepository,
                pageRepository,
                categoryRepository,
            )
    }
}
