package loading

import kotlinx.coroutines.flow.first

object LoadingAwareDefaults {

    /** Suspends until the loading state of [loadingAware] is false. */
    @JvmStatic
    suspend fun awaitReady(loadingAware: LoadingAware) {
        loadingAware.loadingState.first { !it }
    }
}
