package app.files

/**
 * One step of the path to a file folder: the folder's id and name.
 */
data class FileFolderPath(
    val id: String,
    val name: String
)
