/*
 * Describes an image by its URL plus optional metadata, uploader metadata and a list of edits such
 * as crop, resize and rotate, and derives a stable id and the aspect ratio to lay it out with.
 * Identity rests on the URL: the id, equals and hashCode all come from it, so two instances with
 * the same URL but different edits are equal. Deeper comparison goes through matches, which goes
 * down into the edits and metadata. Each nested type pairs a matches that uses Double == with an
 * equals that uses compareTo.
 */
package app.image

import app.cards.CardProvider
import app.extensions.differsFrom
import app.extensions.itemsDifferFrom
import app.media.DetailedItem
import java.util.UUID

class ImageV2(
  val url: String,
  val imageMetaData: ImageMetaData? = null,
  val modifications: Modifications? = null,
  val uploaderMetaData: ImageUploadMetaData? = null
) : CardProvider, DetailedItem {

  sealed class Modification : CardProvider {
    /**
     * Crop box; its width / height ratio becomes the image's aspectRatio when it is the last crop
     * among the edits.
     */
    class Crop(val height: Double, val left: Double, val top: Double, val width: Double) : Modification() {
      override fun matches(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Crop) return false
        if (height != other.height) return false
        if (left != other.left) return false
        if (top != other.top) return false
        return width == other.width
      }

      /**
       * compareTo, unlike the == in matches, counts NaN as equal to NaN and 0.0 as different from
       * -0.0, as Double.hashCode does, so matches and equals can disagree only for those values.
       */
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Crop) return false
        if (height.compareTo(other.height) != 0) return false
        if (left.compareTo(other.left) != 0) return false
        if (top.compareTo(other.top) != 0) return false
        if (width.compareTo(other.width) != 0) return false
        return true
      }

      override fun hashCode(): Int {
        var result = height.hashCode()
        result = 31 * result + left.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + width.hashCode()
        return result
      }

      override fun toString(): String {
        return "Crop(height=$height, left=$left, top=$top, width=$width)"
      }
    }

    class Resize(val fit: String, val height: Double, val width: Double) : Modification() {
      override fun matches(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Resize) return false
        if (fit != other.fit) return false
        if (height != other.height) return false
        return width == other.width
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Resize) return false
        if (fit != other.fit) return false
        if (height.compareTo(other.height) != 0) return false
        if (width.compareTo(other.width) != 0) return false
        return true
      }

      override fun hashCode(): Int {
        var result = fit.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + width.hashCode()
        return result
      }

      override fun toString(): String {
        return "Resize(fit=$fit, height=$height, width=$width)"
      }
    }

    class Rotate(val degree: Double) : Modification() {
      override fun matches(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Rotate) return false
        return degree == other.degree
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Rotate) return false
        if (degree.compareTo(other.degree) != 0) return false
        return true
      }

      override fun hashCode(): Int {
        return degree.hashCode()
      }

      override fun toString(): String {
        return "Rotate(degree=$degree)"
      }
    }
  }

  class VisibleArea(
    val height: Double,
    val left: Double,
    val top: Double,
    val width: Double
  ) : CardProvider {
    override fun matches(other: Any?): Boolean {
      if (this === other) return true
      if (other !is VisibleArea) return false
      if (height != other.height) return false
      if (left != other.left) return false
      if (top != other.top) return false
      return width == other.width
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is VisibleArea) return false
      if (height.compareTo(other.height) != 0) return false
      if (left.compareTo(other.left) != 0) return false
      if (top.compareTo(other.top) != 0) return false
      if (width.compareTo(other.width) != 0) return false
      return true
    }

    override fun hashCode(): Int {
      var result = height.hashCode()
      result = 31 * result + left.hashCode()
      result = 31 * result + top.hashCode()
      result = 31 * result + width.hashCode()
      return result
    }

    override fun toString(): String {
      return "VisibleArea(height=$height, left=$left, top=$top, width=$width)"
    }
  }

  /**
   * Bundles the ordered edit list with the optional copiedAsset flag and visible area; edits
   * defaults to an empty list, so an unedited image has no crop and keeps the metadata ratio.
   */
  class Modifications(
    val edits: List<Modification> = listOf(),
    val copiedAsset: Boolean? = null,
    val visibleArea: VisibleArea? = null
  ) : CardProvider {
    override fun matches(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Modifications) return false
      if (copiedAsset != other.copiedAsset) return false
      if (edits.itemsDifferFrom(other.edits)) return false
      return !visibleArea.differsFrom(other.visibleArea)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Modifications) return false
      // List equality is by content and order, so the same crop and rotate in swapped order make
      // two Modifications unequal.
      if (edits != other.edits) return false
      if (copiedAsset != other.copiedAsset) return false
      if (visibleArea != other.visibleArea) return false
      return true
    }

    override fun hashCode(): Int {
      var result = edits.hashCode()
      result = 31 * result + (copiedAsset?.hashCode() ?: 0)
      result = 31 * result + (visibleArea?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "Modifications(edits=$edits, copiedAsset=$copiedAsset, visibleArea=$visibleArea)"
    }
  }

  /**
   * A name-based UUID from the URL's bytes (UTF-8 by Kotlin's default), so the same URL always
   * yields the same id across instances and runs.
   */
  override val id = UUID.nameUUIDFromBytes(url.toByteArray())

  /**
   * originalUrl and initialMetaData hold the constructor's url and imageMetaData and back the
   * description and thumbnail getters below.
   */
  private val originalUrl = url

  private val initialMetaData = imageMetaData

  // A crop edit decides the ratio; otherwise the metadata, falling back to 14:6
  val aspectRatio =
    (
      imageMetaData?.displayAspectRatio
        ?: (14 / 6.0)
      ).let {
        // Only the last Crop in the edit list counts. A crop of width 400 and height 200 gives 2.0
        // whatever the metadata says. No crop and no metadata gives 14 / 6.0 ≈ 2.33. A crop height
        // of 0 yields Infinity or NaN from Double division.
        modifications?.edits?.filterIsInstance<Modification.Crop>()?.lastOrNull()?.let { crop ->
          crop.width / crop.height
        }
          ?: it
      }

  override val description: String
    get() = originalUrl

  override val thumbnail: ImageMetaData?
    get() = initialMetaData

  override fun matches(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ImageV2) return false
    if (url != other.url) return false
    if (modifications.differsFrom(other.modifications)) return false
    return !imageMetaData.differsFrom(other.imageMetaData)
  }

  /**
   * Only the URL is compared, in step with hashCode and the URL-derived id; matches adds the edits
   * and metadata, and neither one looks at uploaderMetaData.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ImageV2) return false
    if (url != other.url) return false
    return true
  }

  override fun hashCode(): Int {
    return url.hashCode()
  }

  override fun toString(): String {
    return "ImageV2(url=$url, imageMetaData=$imageMetaData, modifications=$modifications, uploaderMetaData=$uploaderMetaData)"
  }
}
