/*
 * Declares a suspending API call that takes initiator and receiver ids with their entity types and
 * returns an untyped result.
 */
package relation

import app.imaging.ApiContract
import app.pages.EntityType

interface ConnectionRequest : ApiContract {
    data class Params(
        val initiatorId: String,
        val initiatorType: EntityType,
        val receiverId: String,
        val receiverType: EntityType,
    )

    suspend fun execute(params: Params): Any?
}
