package app.media2

/**
 * All the binary file types that we support.
 *
 * @property mimeType The MIME type that identifies this file type.
 */
enum class FileType(
  val mimeType: String
) {
  JPEG("image/jpeg"),
  OTHER("*/*"),
  PDF("application/pdf"),
  PNG("image/png");

  /** The base type of [mimeType], the part before the slash, e.g. image for image/png. */
  val type: String
    get() = mimeType.substringBefore('/')

  /** The base type under the name the search results compare by. */
  val mime: String
    get() = type

  /** The base type, as MIME types are compared by it. */
  val baseType: String
    get() = type

  /**
   * A generic file extension that we can give to a file.
   *
   * @return The file extensions without leading dot.
   */
  fun getExtension(): String = when (this) {
    JPEG -> "jpeg"
    // fromFileEnding maps "file" back to OTHER, so every entry's extension maps back to that same
    // entry.
    OTHER -> "file"
    PDF -> "pdf"
    PNG -> "png"
  }

  /**
   * fromFileEnding keeps only the text after the last dot and lowercases it, so "Scan.JPG" gives
   * JPEG. Anything unmatched, including an empty string, gives OTHER. fromMimeType needs an exact,
   * case-sensitive match, and null gives OTHER.
   */
  companion object {
    /**
     * A type from its name as toString() writes it, its MIME type or a file ending, so a stored
     * type reads back as itself; anything else gives [OTHER].
     */
    fun fromString(value: String): FileType =
      entries.find { it.name.equals(value, ignoreCase = true) || it.mimeType == value } ?: fromFileEnding(value)

    /** [fromString] under the names the post and search mappers call. */
    fun from(value: String): FileType = fromString(value)

    fun fromValue(value: String): FileType = fromString(value)

    /**
     * Get [FileType] instances by file ending, e.g. "pdf", ".pdf" or "document.pdf" for PDF.
     *
     * @param fileEnding The file ending to get the file type for.
     * @return The file type for the given file ending or [OTHER].
     */
    fun fromFileEnding(fileEnding: String): FileType = when (fileEnding.substringAfterLast(".").lowercase()) {
      "jpeg", "jpg" -> JPEG
      "pdf" -> PDF
      "png" -> PNG
      "file" -> OTHER
      else -> OTHER
    }

    /**
     * Get [FileType] instances by MIME type.
     *
     * @param mimeType The MIME type to get the file type for.
     * @return The file type for the given MIME type or [OTHER] if the file type is unknown.
     */
    fun fromMimeType(mimeType: String?): FileType = FileType.entries.find { it.mimeType == mimeType } ?: OTHER
  }
}
