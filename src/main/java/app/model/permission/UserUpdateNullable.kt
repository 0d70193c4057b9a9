/*
 * Carries a name and birth date, each of which must be passed, even as null.
 */
package app.model.permission

import java.time.LocalDate

data class UserUpdateNullable(
    val firstName: String?,
    val lastName: String?,
    val birthDate: LocalDate?,
)
