package app.events2.model

import android.text.SpannableStringBuilder
import android.text.Spanned
import app.contacts.ContactFolder
import app.events2.EventListener
import app.events2.FolderClickListener

/**
 * The title above a folder's cards: a plain text, or the path from the root folder down to a
 * folder, in which each folder above it opens that folder.
 */
data class FolderTitleModel(val title: String?, val folder: ContactFolder?) {

    constructor(title: String) : this(title, null)

    constructor(folder: ContactFolder) : this(null, folder)

    fun titleText(): CharSequence = title ?: folder?.ancestry.orEmpty().joinToString(SEPARATOR) { it.name }

    fun buildTitle(listener: EventListener?): CharSequence {
        val shown = folder ?: return title.orEmpty()
        val builder = SpannableStringBuilder()
        shown.ancestry.forEachIndexed { index, pathFolder ->
            if (index > 0) builder.append(SEPARATOR)
            val start = builder.length
            builder.append(pathFolder.name)
            if (pathFolder !== shown) {
                builder.setSpan(
                    FolderClickListener(callback = listener, folder = pathFolder),
                    start,
                    builder.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return builder
    }

    private companion object {
        const val SEPARATOR = " / "
    }
}
