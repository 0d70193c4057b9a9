/*
 * Combines two card lists from the base bonus view model, the user's cards and the bonus cards,
 * into one `combined` LiveData, and passes query building and page loading through to the base
 * class. Each successful result writes its list into one shared state object. That object is
 * emitted only after both lists are set; a null or error result leaves it unchanged. The Factory
 * builds the model from a SavedStateHandle and the four repositories it hands to the base class.
 */
package app.bonusworld.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.bonus.BonusCardFilter
import app.bonus.UserBonusCardFilter
import app.eltetra.DataPortion
import app.loyalty.Category
import app.sort.Sort
import app.ui2.Resource
import search.query.Pagination
import search.query.SearchQuery
import androidx.lifecycle.SavedStateHandle
import app.bonusworld.BonusWorldInteractor
import app.bonusworld.RequestHandler
import app.eltetra.BonusWorldViewModel as BaseBonusWorldViewModel
import app.injection2.ViewModelFactory
import app.ui2.EmptyPayload
import app.bonus.mediator.MediatorBonusCardList as BonusCardsState
import app.loyalty.BonusCard
import app.loyalty.UserBonusCard
import pages.PageRepository
import users.UserRepository

class BonusWorldViewModel(
    savedStateHandle: SavedStateHandle,
    bonusWorldRepository: BonusWorldInteractor,
    userRepository: UserRepository,
    pageRepository: PageRepository,
    categoryRepository: RequestHandler
): BaseBonusWorldViewModel(
    savedStateHandle,
    bonusWorldRepository,
    userRepository,
    pageRepository,
    categoryRepository
) {
    /**
     * Each emission carries the same state instance, changed in place, so an observer holding the
     * previous value sees later list updates on that object too.
     */
    val combined = MediatorLiveData<BonusCardsState>()
    /**
     * Collects both lists between emissions; reset swaps it for a new instance.
     */
    private var state = BonusCardsState()

    class Factory(private val bonusWorldRepository: BonusWorldInteractor,
                  private val userRepository: UserRepository,
                  private val pageRepository: PageRepository,
                  private val categoryRepository: RequestHandler): ViewModelFactory {
        override fun create(handle: SavedStateHandle): BonusWorldViewModel = BonusWorldViewModel(handle,
            bonusWorldRepository,
            userRepository,
            pageRepository,
            categoryRepository
        )
    }

    init {
        combined.addSource(userBonusCards, FunctionObserver{
            // A null result is skipped without touching the state.
            if (it == null) return@FunctionObserver
            // An error result keeps the previously stored list and emits nothing.
            if (!it.isError)
            {
                // The cast checks only the EmptyPayload class, not its type argument; a payload of
                // another class throws ClassCastException inside the observer.
                state.activeCards = (it.data as EmptyPayload<MutableList<UserBonusCard>>).cards
                // Every successful result tries to publish, so whichever list arrives first emits
                // nothing on its own.
                publishIfReady()
            }
        })
        // Same handling as the user's cards, but the result fills inactiveCards.
        combined.addSource(bonusCards, FunctionObserver {
            if (it == null) return@FunctionObserver
            if (!it.isError)
            {
                state.inactiveCards = (it.data as EmptyPayload<MutableList<BonusCard>>).cards
                publishIfReady()
            }
        })
    }

    // Emits the state only once both card lists have been loaded.
    private fun publishIfReady() {
        // Example: the user's cards arrive first and return at the next check; once the bonus
        // cards arrive, both are set and the state is emitted. A later refresh of either list then
        // emits again.
        if (state.activeCards == null) return
        if (state.inactiveCards == null) return
        // Setting value requires the main thread, so both observers must deliver there.
        combined.value = state
    }

    /** Next pages of bonus cards, as the list screen reads them. */
    @Suppress("UNCHECKED_CAST")
    val bonusCardsResult: LiveData<DataPortion<BonusCard>>
        get() = nextBonusCards as LiveData<DataPortion<BonusCard>>

    /** The categories shown above the list. */
    @Suppress("UNCHECKED_CAST")
    val categoriesResult: LiveData<Resource<EmptyPayload<List<Category>>>>
        get() = categories as LiveData<Resource<EmptyPayload<List<Category>>>>

    fun categoryQuery(): SearchQuery = createCategoryQP()

    fun createSearchQuery(filter: BonusCardFilter, sort: Sort): SearchQuery = createBonusCardQP(filter, sort)

    fun createUserSearchQuery(filter: UserBonusCardFilter): SearchQuery = createUserBonusCardQP(filter)

    /** The user's own cards for [filter], one page at a time. */
    fun createQuery(filter: UserBonusCardFilter, pagination: Pagination): SearchQuery =
        createUserBonusCardQP(filter, pagination = pagination)

    /**
     * Loads the user's cards for the query; the result reaches `combined` through the
     * userBonusCards observer in init.
     */
    fun loadPage(query: SearchQuery) = loadUserBonusCards(query)

    fun loadNextPage(query: SearchQuery): Boolean? = loadNextUserBonusCards(query)

    /**
     * The new state is not pushed to `combined`, so observers keep the last emitted object until
     * publishIfReady next passes both checks.
     */
    fun reset()
    {
        state = BonusCardsState()
    }
}
