/*
 * Holds an image's stored size, ratio and orientation, and derives once at construction the size
 * and ratio to show after any rotation is applied.
 */
package app.image

import app.cards.CardProvider
import app.extensions.isAtLeast

class ImageMetaData(val aspectRatio: Double, val height: Double, val width: Double, val orientation: Int?) : CardProvider {
  // Orientations from 5 on swap width and height
  val displayAspectRatio = if (orientation?.isAtLeast(5) == true) height / width else aspectRatio
  /**
   * A null orientation makes the check false, so nothing is swapped; for orientation 6 with height
   * 300 and width 400, displayHeight is 400, displayWidth 300 and the display ratio 300 / 400 =
   * 0.75 instead of the stored aspectRatio.
   */
  val displayHeight = if (orientation?.isAtLeast(5) == true) width else height
  val displayWidth = if (orientation?.isAtLeast(5) == true) height else width

  override fun matches(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ImageMetaData) return false
    if (aspectRatio != other.aspectRatio) return false
    if (width != other.width) return false
    if (height != other.height) return false
    if (orientation != other.orientation) return false
    return true
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ImageMetaData) return false
    if (aspectRatio != other.aspectRatio) return false
    if (height != other.height) return false
    if (width != other.width) return false
    if (orientation != other.orientation) return false
    return true
  }

  override fun hashCode(): Int {
    var result = aspectRatio.hashCode()
    result = 31 * result + height.hashCode()
    result = 31 * result + width.hashCode()
    // A null orientation adds 0, the same as orientation 0; this only lets such values share a
    // hash, while equals still tells them apart.
    result = 31 * result + (orientation ?: 0)
    return result
  }

  override fun toString(): String {
    return "ImageMetaData(aspectRatio=${aspectRatio}, height=${height}, width=${width}, orientation=$orientation)"
  }
}
