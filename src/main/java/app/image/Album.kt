/*
 * Models an album tree: an Album holds its photos as Leave entries and its sub-folders as a list
 * of nullable AlbumEntry items, where a Parent entry can carry an Album and a Leave wraps a Photo.
 * Each type keeps two kinds of sameness. equals and hashCode use the id alone (the photo for
 * Leave), so sets and maps treat entries with one id as one. matches, from CardProvider, compares
 * content field by field and goes down into nested albums, photos and sub-folders.
 */
package app.image

import app.cards.CardProvider
import app.extensions.itemsMatchWith
import app.extensions.matchesWith
import app.media.Shareable

class Album(
  val id: String,
  val name: String,
  val ownerId: String,
  val photos: List<AlbumEntry.Leave>,
  val subFolder: List<AlbumEntry?>,
  private var parent: Album? = null
) : CardProvider {
  sealed class AlbumEntry : CardProvider {

    class Parent(val id: String, val name: String, var album: Album? = null) : AlbumEntry() {

      override fun matches(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Parent) return false
        return (
          id == other.id &&
          name == other.name &&
          album.matchesWith(other.album)
        )
      }

      /**
       * Name and album are left out here, so a renamed Parent, or one pointing at a different
       * album, still equals its old copy and keeps its hash.
       */
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Parent) return false
        return (
          id == other.id
        )
      }

      override fun hashCode(): Int {
        return id.hashCode()
      }

      override fun toString(): String {
        return "Parent(" +
          "id=" + id +
          ", name=" + name +
          ", album=" + album +
          ")"
      }
    }

    class Leave(val photo: Photo) : AlbumEntry() {

      override fun matches(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Leave) return false
        return !photo.isSameAsDefault(other.photo)
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Leave) return false
        return (
          photo == other.photo
        )
      }

      override fun hashCode(): Int {
        return photo.hashCode()
      }

      override fun toString(): String {
        return "Leave(" +
          "photo=" + photo +
          ")"
      }
    }
  }

  private val key = Shareable.Album(id, ownerId)

  override fun matches(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Album) return false
    return (
      id == other.id &&
      name == other.name &&
      ownerId == other.ownerId &&
      photos.itemsMatchWith(other.photos) &&
      subFolder.itemsMatchWith(other.subFolder)
    )
  }

  /**
   * Only id decides equality, in step with hashCode, so two albums with the same id but different
   * photos are equal; matches is the comparison that sees such content changes.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Album) return false
    return (
      id == other.id
    )
  }

  override fun hashCode(): Int {
    return id.hashCode()
  }

  override fun toString(): String {
    return "Album(" +
      "id=" + id +
      ", name=" + name +
      ", ownerId=" + ownerId +
      ", photos=" + photos +
      ", subFolder=" + subFolder +
      ", parent=" + parent +
      ")"
  }
}
