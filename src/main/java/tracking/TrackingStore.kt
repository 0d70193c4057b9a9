package tracking

import kotlinx.coroutines.flow.Flow

/** A view model that tells whether its screen may be tracked. */
interface TrackingStore {

    /** Emits whether tracking is enabled, each time it changes. */
    fun events(): Flow<Boolean>

    fun isTrackingEnabled(): Boolean
}
