/*
 * Pairs a user ID with the UpdateUserDto to apply to that user.
 */
package app.user.model

data class UserUpdate(val userId: String, val updateUserDTO: UpdateUserDto)
