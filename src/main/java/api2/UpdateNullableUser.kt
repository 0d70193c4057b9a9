/*
 * Pairs a user id with the UserUpdateNullable change to apply.
 */
package api2

import app.model.permission.UserUpdateNullable

data class UpdateNullableUser(
    val userId: String,
    val userUpdate: UserUpdateNullable
)
