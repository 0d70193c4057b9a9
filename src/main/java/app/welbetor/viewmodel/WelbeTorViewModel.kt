package app.welbetor.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import app.welbetor.WelbeTorInteractor
import app.welbetor.RequestHandler
import app.eltetra.WelbeTorViewModel as BaseWelbeTorViewModel
import app.injection2.ViewModelFactory
import app.ui2.EmptyPayload
import cardstate.BonusCardsState
import pages.PageRepository
import users.UserRepository

class WelbeTorViewModel(
    savedStateHandle: SavedStateHandle,
    welbeTorRepository: WelbeTorInteractor,
    userRepository: UserRepository,
    pageRepository: PageRepository,
    categoryRepository: RequestHandler
): BaseWelbeTorViewModel(
    savedStateHandle,
    welbeTorRepository,
    userRepository,
    pageRepository,
    categoryRepository
) {
    /**
     * Emits the same mutable state object each time, never a copy, and only after both lists have
     * loaded.
     */
    val combined = MediatorLiveData<BonusCardsState>()
    private var state = BonusCardsState()

    class Factory(private val welbeTorRepository: WelbeTorInteractor,
                  private val userRepository: UserRepository,
                  private val pageRepository: PageRepository,
                  private val categoryRepository: RequestHandler): ViewModelFactory {
        override fun create(handle: SavedStateHandle): WelbeTorViewModel = WelbeTorViewModel(handle,
            welbeTorRepository,
            userRepository,
            pageRepository,
            categoryRepository
        )
    }

    init {
        combined.addSource(getUserBonusCards(), FunctionObserver{
            // Null and error emissions are ignored, so the previously loaded list stays in the
            // state.
            if (it == null) return@FunctionObserver
            if (!it.isError)
            {
                // Throws ClassCastException if the payload is not an EmptyPayload.
                state.activeCards = (it.data as EmptyPayload).cards
                publishIfReady()
            }
        })
        combined.addSource(getBonusCards(), FunctionObserver {
            if (it == null) return@FunctionObserver
            if (!it.isError)
            {
                state.inactiveCards = (it.data as EmptyPayload).cards
                publishIfReady()
            }
        })
    }

    // Emits the state only once both card lists have been loaded.
    private fun publishIfReady() {
        if (state.activeCards == null) return
        if (state.inactiveCards == null) return
        combined.value = state
    }

    fun reset()
    {
        // Only the holder is replaced; combined keeps its last value until both sources deliver
        // again.
        state = BonusCardsState()
    }
}
