/*
 * Ties a photo id to its ImageV2, an optional page id and an optional image type, and maps image
 * types to and from their hyphenated string form.
 */
package app.image

import app.cards.CardProvider

class Photo(val id: String, val image: ImageV2, val pageId: String?, val imageType: ImageType?) : CardProvider {
  enum class ImageType(string: String) {
    USER_PROFILE_IMAGE("user-profile-image"),
    ARTICLE_BANNER("article-banner"),
    ARTICLE_IMAGE("article-image"),
    PAGE_ALBUM_IMAGE("page-album-image"),
    PAGE_BANNER("page-banner"),
    PAGE_CONTACT_IMAGE("page-contact-image"),
    PAGE_FILE_SYSTEM("page-file-system"),
    PAGE_HIGHLIGHTED_IMAGE("page-highlighted-image"),
    PAGE_DESCRIPTION_IMAGE("page-description-image"),
    PAGE_PROFILE_IMAGE("page-profile-image"),
    EVENT_FILE("event-file"),
    EVENT_BANNER("event-banner"),
    POST_FILE("post-file"),
    POST_IMAGE("post-image"),
    CITY_PROFILE_IMAGE("city-profile-image"),
    STREAM_BANNER("stream-banner");

    val string: String

    init {
      this.string = string
    }

    companion object {
      /**
       * Built once from all constants keyed by their string, so fromValue("post-image") gives
       * POST_IMAGE, while the constant name "POST_IMAGE" or any unknown or differently cased text
       * gives null.
       */
      private val map = ImageType.values().associateBy(ImageType::string)
      fun fromValue(string: String) = map[string]
    }
  }


  override fun matches(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Photo) return false
    if (id != other.id) return false
    if (image.isSameAsDefault(other.image)) return false
    if (pageId != other.pageId) return false
    return imageType == other.imageType
  }

  /**
   * All four fields count, and the image compares by URL alone through ImageV2.equals; hashCode
   * folds in the same fields, with a null page id or type adding 0.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Photo) return false
    if (id != other.id) return false
    if (image != other.image) return false
    if (pageId != other.pageId) return false
    if (imageType != other.imageType) return false
    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + image.hashCode()
    result = 31 * result + (pageId?.hashCode() ?: 0)
    result = 31 * result + (imageType?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "Photo(id=$id, image=$image, pageId=$pageId, imageType=$imageType)"
  }
}
