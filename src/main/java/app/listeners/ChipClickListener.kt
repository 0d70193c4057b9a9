package app.listeners

import app.files.File2
import app.notice2.Notice

/**
 * Told when a notice row, one of its category chips or one of its files is clicked.
 */
interface ChipClickListener {

    fun onChipClicked(category: String)

    fun onNoticeClicked(notice: Notice)

    fun onFileClicked(file: File2)
}
