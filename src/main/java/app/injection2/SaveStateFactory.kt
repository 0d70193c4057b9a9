package app.injection2

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * Key and model class are ignored, so every request returns whatever the wrapped factory builds.
 */
class SaveStateFactory(
    private val factory: ViewModelFactory
) : AbstractSavedStateViewModelFactory() {

    // The wrapped factory builds the view model from the saved state handle
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T = factory.create(handle) as T

}
