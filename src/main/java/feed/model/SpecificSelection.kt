/*
 * A Selection naming a single id, parcelled by the Parcelize plugin.
 */
package feed.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class SpecificSelection(val id: String) : Selection {
    override fun toString(): String = "Specific(id=$id)"
}
