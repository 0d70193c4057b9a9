package app.model.author

import app.model.translation.Author

/**
 * A [PostAuthor] is an extension of the author object from the endpoint that
 * contains additional information not contained in the author response, like
 * which post is related to the author.
 */
data class PostAuthor(
	val author: Author,
	val postId: String
) {

	/**
	 * Prefers the full name, then either part alone, then the email: firstname "Ann" with no
	 * lastname gives "Ann".
	 */
	fun displayName(): String? {
		var name: String
		when {
			author.firstname != null && author.lastname != null ->
				name = "${author.firstname} ${author.lastname}"
			author.firstname != null ->
				name = author.firstname
			author.lastname != null ->
				name = author.lastname
			else ->
				name = author.email
		}
		return name
	}

}
