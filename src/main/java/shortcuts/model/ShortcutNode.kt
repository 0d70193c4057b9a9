/*
 * Models a tree of shortcuts that kotlinx.serialization decodes polymorphically: each node is
 * either a group holding further nodes or a single shortcut that points at a target through a
 * Reference. Both sealed hierarchies are polymorphic, so every encoded object carries a class
 * discriminator whose value is the SerialName of its concrete class. Renaming any of those
 * SerialNames therefore changes the wire format. Groups can nest to any depth through their node
 * list.
 */
package shortcuts.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.features.shortcuts.data.model.ShortcutNodeDTO")
sealed interface ShortcutNode {

    /**
     * Group node. If the "items" key is absent, nodes decodes as an empty list, while id, icon and
     * name must be present.
     */
    @Serializable
    @SerialName("group")
    data class Parent(
        @SerialName("_id")
        val id: String,
        @SerialName("items")
        val nodes: List<ShortcutNode> = emptyList(),
        val icon: String,
        val name: String
    ): ShortcutNode

    /**
     * Leaf shortcut. Its label is read from the "text" key, and its target is a nested polymorphic
     * Reference with its own discriminator.
     */
    @Serializable
    @SerialName("shortcut")
    data class Leave(
        @SerialName("_id")
        val id: String,
        val icon: String,
        val reference: Reference,
        @SerialName("text")
        val name: String,
        ) : ShortcutNode

    /**
     * Target of a leaf shortcut; the discriminator value picks the concrete class, e.g.
     * "CityReference" yields City holding its cityId.
     */
    @Serializable
    @SerialName("com.evtevan.v2.features.shortcuts.data.model.ShortcutNodeDTO.Reference")
    sealed interface Reference {
        @Serializable
        @SerialName("ArticleReference")
        data class Article(
            val articleId: String
        ) : Reference

        @Serializable
        @SerialName("CityReference")
        data class City(
            val cityId: String
        ) : Reference

        @Serializable
        @SerialName("EventReference")
        data class Event(
            val eventId: String
        ) : Reference

        @Serializable
        @SerialName("PostReference")
        data class Post(
            val postId: String
        ) : Reference

        // -- PAGE REFERENCES ---------------------------------------------------------------------

        @Serializable
        @SerialName("AlbumReference")
        data class Album(
            val albumId: String,
            val pageId: String
        ) : Reference

        /**
         * Page-scoped references such as this one pair the item's own id with the pageId of the
         * page that owns it.
         */
        @Serializable
        @SerialName("PageContactReference")
        data class Contact(
            val contactId: String,
            val pageId: String
        ) : Reference

        @Serializable
        @SerialName("PageContactFolderReference")
        data class ContactFolder(
            val folderId: String,
            val pageId: String
        ) : Reference

        @Serializable
        @SerialName("PageFileFolderReference")
        data class FileFolder(
            val folderId: String,
            val pageId: String
        ) : Reference

        /**
         * Besides the ids, a file reference carries the url, name, type and size needed to show or
         * fetch the file; size is a Long, so values above Int range still decode.
         */
        @Serializable
        @SerialName("PageFileReference")
        data class File(
            val fileId: String,
            val pageId: String,
            val url: String,
            val fileName: String,
            val fileType: String,
            val size: Long
        ) : Reference

        @Serializable
        @SerialName("PageReference")
        data class Page(
            val pageId: String
        ) : Reference

        /**
         * Points at a raw url string, with no page or entity id.
         */
        @Serializable
        @SerialName("ExternalUrlReference")
        data class Url(
            val url: String
        ) : Reference

        // -- EDGE CASES --------------------------------------------------------------------------

        @Serializable
        @SerialName("DeletedReference")
        data class Deleted(
            val deletedAt: String,
            val originalId: String,
            val originalType: String
        ) : Reference

        /**
         * Like DeletedReference, keeps the id and type of the former target plus a timestamp held
         * as a plain string that is not parsed here.
         */
        @Serializable
        @SerialName("UnpublishedReference")
        data class Unpublished(
            val originalId: String,
            val originalType: String,
            val unpublishedAt: String
        ) : Reference

        /**
         * Holds only a type string, and its SerialName uses the same fully qualified form as the
         * NotImplemented node.
         */
        @Serializable
        @SerialName("com.evtevan.v2.features.shortcuts.data.model.ShortcutNodeDTO.Reference.NotImplemented")
        data class NotImplemented(
            val type: String
        ) : Reference
    }

    // -- EDGE CASES ----------------------------------------------------------------------------

    @Serializable
    @SerialName("com.evtevan.v2.features.shortcuts.data.model.ShortcutNodeDTO.NotImplemented")
    data class NotImplemented(
        val type: String
    ) : ShortcutNode
}
