/*
 * Pairs a file with the card position it is shown at and exposes the file's title as fileName;
 * equality and hashing use only position and file.
 */
package app.article2

import app.cardstyle.CardStyleParameter
import app.files.File2
import app.ui.list.CardLayout

class VhuArticleFile(
	val position: CardLayout.CardPosition,
	val file: File2
) {

	private val layout: CardLayout = CardStyleParameter.create(position)

	val fileName = file.title

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is VhuArticleFile) return false
		if (position != other.position) return false
		if (file != other.file) return false
		return true
	}

	override fun hashCode(): Int {
		// Hash is 31 times position's hash plus file's hash, the fields equals compares.
		var result = position.hashCode()
		result = 31 * result + file.hashCode()
		return result
	}

	override fun toString(): String {
		return "VHUArticleFile(position=$position, file=$file)"
	}

}
