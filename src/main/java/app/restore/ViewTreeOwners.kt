package app.restore

import android.view.View
import androidx.savedstate.R
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Tags this [android.view.View] with the given [SavedStateRegistryOwner].
 *
 * @param owner the owner to set.
 */
fun View.setViewTreeOwner(owner: SavedStateRegistryOwner?): Unit = setTag(R.id.view_tree_saved_state_registry_owner, owner)
