/*
 * Models an author by id and email, with optional first and last names.
 */
package app.model.translation

/**
 * Null names count as empty and the result is trimmed, so only lastname "Doe" gives "Doe".
 */
private fun createFullName(firstname: String?, lastname: String?): String =
    "${firstname.orEmpty()} ${lastname.orEmpty()}".trim()

data class Author(val id: String, val email: String, val firstname: String?, val lastname: String?) {

    /** Human readable name */
    private val fullName: String = createFullName(firstname, lastname)

}
