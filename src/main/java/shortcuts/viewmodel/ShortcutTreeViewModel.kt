/*
 * Loads a shortcut tree for a city or a page, chosen by the "type" saved-state argument, and
 * exposes it to the UI as LiveData states. At construction, init sets Loading, runs the matching
 * query with "entity_id", stores the returned root node and publishes it as Success with the group
 * to show. User actions republish that same root with another group id, so they rely on root
 * already being loaded.
 */
package shortcuts.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.either.Either
import app.extensions.madeRequired
import app.failure.Failure
import app.jobs.ActionViewModel
import app.navigation.NavigationNode.ParentNode
import app.page.query.PageShortcutsQuery
import app.pages.request.CityDetailQuery
import app.shortcuts2.ShortcutTarget
import app.shortcuts2.ShortcutTreeVMD
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class ShortcutTreeViewModel(
    savedStateHandle: SavedStateHandle,
    private val getCityShortcutTreeUseCase: CityDetailQuery,
    private val getPageShortcutsUseCase: PageShortcutsQuery,
) : ActionViewModel() {

    /**
     * Builds the view model from the saved-state handle it is given, plus the two queries it
     * holds.
     */
    class ViewModelFactory(
        private val getCityShortcutTreeUseCase: CityDetailQuery,
        private val getPageShortcutsUseCase: PageShortcutsQuery
    ) : app.injection2.ViewModelFactory {
        override fun create(handle: SavedStateHandle): ShortcutTreeViewModel {
            return ShortcutTreeViewModel(
                handle,
                getCityShortcutTreeUseCase,
                getPageShortcutsUseCase
            )
        }
    }

    sealed class UIState {
        data class Error(val failure: Failure) : UIState()
        object Loading : UIState()
        data class Success(val data: ShortcutTreeVMD) : UIState()
    }


    sealed class UserAction {
        data class OpenShortcutGroup(val groupId:String):UserAction()
    }


    /**
     * Construction throws if "type" is absent or fromType returns null for it.
     */
    private val entityType =
        ShortcutTarget.fromType(savedStateHandle.get<String>("type")!!)!!

    private val entityId = savedStateHandle.get<String>("entity_id")!!

    // Optional group to open first; falls back to the root node
    private val shortcutId = savedStateHandle.get<String>("id")

    private val uiState = MutableLiveData<UIState>()

    val state: LiveData<UIState> = uiState

    private val result = MutableLiveData<Either<Failure, ParentNode>>()

    private lateinit var root: ParentNode


    private suspend fun fetchShortcuts(fragmentType: ShortcutTarget, entityId: String):Either<Failure,ParentNode>{
        // Each target kind uses its own query, both keyed by the same entity id.
        val result =  when (fragmentType) {
            ShortcutTarget.CITY -> getCityShortcutTreeUseCase(
                CityDetailQuery.CityDetailParams(
                    entityId
                )
            )
            ShortcutTarget.PAGE->getPageShortcutsUseCase(PageShortcutsQuery.PageParams(entityId))
        }
        result.also{
            this.result.value = it
        }
        return result
    }
    init {
        viewModelScope.launch {
            startLoading(entityType,entityId)
        }
    }

    private suspend fun startLoading(target: ShortcutTarget, targetId: String)= coroutineScope {
        // Loading is set before the fetch starts, so observers see it until Success or Error
        // replaces it.
        uiState.value = UIState.Loading
        launch(requiredScope) {
            launch {
                // root must be assigned before publishTree, which reads it.
                root= fetchShortcuts(target, targetId).madeRequired()
                publishTree()
            }
        }
    }

    private fun publishTree(){
        // The "id" argument wins; without it the root's own id is selected.
        val id = shortcutId ?: root.id
        uiState.value = UIState.Success(ShortcutTreeVMD(root, id))
    }
    /**
     * For example, OpenShortcutGroup("g1") publishes ShortcutTreeVMD(root, "g1") without fetching
     * again.
     */
    private fun publishTree(id:String?){
        val newId = id ?: root.id
        uiState.value = UIState.Success(ShortcutTreeVMD(root, newId))
    }

    /**
     * Call only after the tree is published, since root is lateinit.
     */
    fun onUserAction(userAction:UserAction){
        when(userAction){
            is UserAction.OpenShortcutGroup -> publishTree(userAction.groupId)

        }
    }
    /**
     * Replaces whatever state was showing with an Error holding the given failure.
     */
    override fun onFailure(failure: Failure) {
        uiState.value = UIState.Error(failure)
    }
}
