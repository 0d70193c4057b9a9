/*
 * Immutable value holding an interest's id, optional icon, translations and linked page
 * categories.
 */
package user.interest

data class UserInterest(
        val connectedPageCategories: List<Any>,
        val id: String,
        val translations: List<Any>,
        val icon: String?
)
