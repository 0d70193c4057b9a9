package app.image

class ImageUploadMetaData(
  val caption: String?,
  val copyrightNotice: String?,
  val copyrightYear: Int?,
  val description: String?,
  val keywords: List<String>?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ImageUploadMetaData) return false
    if (caption != other.caption) return false
    if (copyrightNotice != other.copyrightNotice) return false
    if (copyrightYear != other.copyrightYear) return false
    if (description != other.description) return false
    // Keyword lists are compared by content and order, and a null list equals only another null
    // list, not an empty one.
    if (keywords != other.keywords) return false
    return true
  }

  override fun hashCode(): Int {
    var result = caption?.hashCode() ?: 0
    result = 31 * result + (copyrightNotice?.hashCode() ?: 0)
    result = 31 * result + (copyrightYear?.hashCode() ?: 0)
    result = 31 * result + (description?.hashCode() ?: 0)
    result = 31 * result + (keywords?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ImageUploadMetaData(caption=$caption, copyrightNotice=$copyrightNotice, copyrightYear=$copyrightYear, description=$description, keywords=$keywords)"
  }

}
