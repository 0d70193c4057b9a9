/*
 * Pairs a user id with one entity id for one request.
 */
package api2

data class SingleConnectionParams(
    val userId: String,
    val entityId: String
)
