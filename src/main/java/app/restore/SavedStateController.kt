package app.restore

import android.os.Bundle
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Controls the saved state of an associated [SavedStateRegistryOwner].
 *
 *
 * Controller controls only one registry owner and can be obtained via [create].
 */
class SavedStateController private constructor(owner: SavedStateRegistryOwner) {
    /**
     * A [SavedStateRegistry] owned by the given `SavedStateRegistryOwner`.
     */
    val savedStateRegistry: SavedStateRegistry
    private val owner: SavedStateRegistryOwner
    private var restored = false

    /**
     * Attaches the registry to the owner's lifecycle.
     *
     * The owner's lifecycle must still be in [androidx.lifecycle.Lifecycle.State.INITIALIZED].
     */
    @MainThread
    fun performAttach() {
        val lifecycle: Lifecycle = owner.getLifecycle()
        // The lifecycle must still be INITIALIZED. Attaching once the owner has moved past
        // creation throws here, before the Recreator observer is added.
        check(!(lifecycle.getCurrentState() !== Lifecycle.State.INITIALIZED)) { "Restarter must be created only during owner's initialization stage" }
        lifecycle.addObserver(Recreator(owner))
        savedStateRegistry.performAttach(lifecycle)
        // This flag records that performAttach ran, so performRestore attaches only when it has
        // not.
        restored = true
    }

    /**
     * Restores the registry from the given bundle, attaching it first if that was not done yet.
     *
     * The owner must not have reached [androidx.lifecycle.Lifecycle.State.STARTED].
     */
    @MainThread
    fun performRestore(bundle: Bundle?) {
        // Lazy attach path. It runs the same INITIALIZED check, so a restore that comes later
        // without an earlier attach fails there.
        if (!restored) {
            performAttach()
        }
        val lifecycle: Lifecycle = owner.getLifecycle()
        // A restore is only allowed before STARTED. It may come after CREATED.
        check(!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) { "performRestore cannot be called when owner is " + lifecycle.getCurrentState() }
        savedStateRegistry.performRestore(bundle)
    }

    /**
     * Call this method to save the saved state
     *
     * @param outBundle The bundle to save the state to.
     */
    @MainThread
    fun performSave(outBundle: Bundle) {
        savedStateRegistry.performSave(outBundle)
    }

    companion object SavedStateControllerFactory {
        /**
         * Creates [SavedStateController] that can be used to control the provided [SavedStateRegistryOwner]
         */
        @JvmStatic
        fun create(owner: SavedStateRegistryOwner): SavedStateController {
            return SavedStateController(owner)
        }
    }

    init {
        savedStateRegistry = SavedStateRegistry()
        this.owner = owner
    }
}
