/*
 * A Selection carrying one id, parcelled through the Parcelize plugin.
 */
package feed.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class SpecificTarget(val id: String) : Selection {
    override fun toString(): String = "Specific(id=$id)"
}
