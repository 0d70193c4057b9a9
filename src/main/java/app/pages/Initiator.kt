/*
 * Identifies a card's initiator by resource type, resource id and user id; matches compares all
 * three, while isSameAs delegates to Comparisons.
 */
package app.pages

import app.cards.CardProvider
import app.cards.Comparisons

data class Initiator(
	val resourceType: EntityType,
	val resourceId: String,
	val userId: String
) : CardProvider {

	override fun matches(o: Any?): Boolean = when {
		this === o -> true
		o !is Initiator -> false
		resourceType != o.resourceType -> false
		resourceId != o.resourceId -> false
		userId != o.userId -> false
		else -> true
	}

	override fun isSameAs(o: Any?): Boolean = Comparisons.matches(this, o)
}
