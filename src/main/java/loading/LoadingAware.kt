package loading

import kotlinx.coroutines.flow.MutableStateFlow

/** A view model that tells whether it is loading, and lets a job wait until it is ready. */
interface LoadingAware {

    var isLoading: Boolean

    val loadingState: MutableStateFlow<Boolean>

    suspend fun awaitReady()
}
