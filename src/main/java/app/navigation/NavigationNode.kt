/*
 * Models a navigation tree of shortcuts: ParentNode instances hold ordered child lists, and
 * LeafNode instances end a branch with a NodeReference describing what the shortcut opens. Lookups
 * walk downward through shortcutNodes, while getBreadcrumbs walks upward through the mutable
 * parent field, so whoever builds the tree has to keep both links consistent. Node equality rests
 * on the id alone, whereas every NodeReference subtype compares all of its fields. Every reference
 * carries a label resource id that defaults to an R.string entry, and deleted or unpublished
 * targets keep their original id and type.
 */
package app.navigation

import com.evtevan.cities.R
import java.time.LocalDateTime
import shortcuts.model.ShortcutReferenceType as ReferenceType

sealed class NavigationNode {

    abstract val id: String
    abstract val name: String
    /**
     * Mutable and null by default in both subclasses, and nothing here sets it when a ParentNode
     * is built with children. It stays null unless a caller passes it in or assigns it later, and
     * only getBreadcrumbs reads it.
     */
    abstract var parent: NavigationNode?

    fun getBreadcrumbs(): List<NavigationNode> {
        val breadcrumbs = mutableListOf<NavigationNode>()

        // Collect breadcrumbs from parent nodes
        parent?.let { parentNode ->
            breadcrumbs.addAll(parentNode.getBreadcrumbs())
        }

        // Add the current node
        breadcrumbs.add(this)

        return breadcrumbs
    }

    /**
     * Terminal node with no children; reference tells what the shortcut opens.
     */
    class LeafNode (
        override val id: String,
        override var parent: NavigationNode? = null,
        val icon: String,
        override val name: String,
        val reference: NodeReference
    ) : NavigationNode(){

        /**
         * Only the id decides equality, so two leaves with the same id but different names, icons
         * or references are equal. A ParentNode with the same id is never equal because of the
         * type check.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LeafNode) return false
            if (id != other.id) return false
            return true
        }

        /**
         * Hashes the id alone to match equals, so a leaf and a parent sharing an id collide while
         * staying unequal.
         */
        override fun hashCode(): Int {
            return id.hashCode()
        }

        /**
         * Leaves parent out, so printing never climbs back up the tree.
         */
        override fun toString(): String {
            return "Leave(id='$id', icon='$icon', reference=$reference, name='$name')"
        }
    }

    /**
     * Inner node whose shortcutNodes list is the only downward link that findById and findPathTo
     * follow. The list defaults to empty, which gives a parent with no children.
     */
    class ParentNode (
        override val id: String,
        override var parent: NavigationNode? = null,
        val icon: String,
        override val name: String,
        val shortcutNodes: List<NavigationNode> = emptyList(),
    ) : NavigationNode() {

        /**
         * Equality is by id only, so two parents with the same id but different child lists are
         * equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ParentNode) return false
            if (id != other.id) return false
            return true
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }
        /**
         * Each child is printed through its own toString, so the output nests the whole subtree
         * below this node but never its parent.
         */
        override fun toString(): String {
            return "Parent(id='$id', shortcutNodes=$shortcutNodes, icon='$icon', name='$name')"
        }

    }

    /**
     * Depth-first pre-order search: this node is checked first, then each child subtree in list
     * order, and the first match is returned. With duplicate ids the earliest node in that order
     * wins, and null means no node in this subtree has the id. Nodes above the receiver are never
     * searched.
     */
    fun findById(idToSearch: String): NavigationNode? {
        if (this.id == idToSearch) {
            return this
        }

        // A LeafNode that did not match has nothing below it; a ParentNode with an empty list
        // falls through to the final null.
        when (this) {
            is LeafNode -> return null

            is ParentNode -> {
                // forEach is inline, so return found exits findById itself at the first subtree
                // holding a match.
                shortcutNodes.forEach { child ->
                    val found = child.findById(idToSearch)
                    if (found != null) {
                        return found
                    }
                }
            }
        }

        return null
    }

    /**
     * Returns the child list of the first ParentNode in pre-order whose id matches, not the chain
     * of nodes leading to it. Leaves never match even when their id equals idToSearch, so
     * searching for a leaf id yields null. A matching parent without children yields an empty
     * list, which callers must tell apart from null, meaning not found.
     */
    fun findPathTo(idToSearch: String): List<NavigationNode>? {
        when (this) {
            is LeafNode -> return null

            is ParentNode -> {
                if (this.id == idToSearch) return this.shortcutNodes

                shortcutNodes.forEach { child ->
                    val childResult = child.findPathTo(idToSearch)
                    if (childResult != null) {
                        return childResult
                    }
                }
            }
        }
        return null
    }

    /**
     * Describes the target of a LeafNode. Every subtype overrides equals and hashCode over all of
     * its constructor properties, so references compare as values; hashCode folds the fields in
     * declaration order as result = 31 * result + next.
     */
    sealed class NodeReference {
        /**
         * Label resource id for the kind of target, with a per-subtype default. Because equals
         * compares it, references with the same ids but different resource ids are unequal.
         */
        abstract val referenceTypeNameResourceId: Int

        /**
         * Target that is no longer published; originalId and originalType keep what it used to
         * point to, and its default label is the same as DeletedReference's.
         */
        class UnpublishedReference(
            val originalId: String,
            val originalType: ReferenceType,
            val unpublishedAt: LocalDateTime,
            override val referenceTypeNameResourceId: Int = R.string.reference_deleted
        ) : NodeReference() {
            /**
             * LocalDateTime equality compares the full date and time, so the same target
             * unpublished at different instants gives unequal references.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is UnpublishedReference) return false

                if (originalId != other.originalId) return false
                if (originalType != other.originalType) return false
                if (unpublishedAt != other.unpublishedAt) return false
                if (referenceTypeNameResourceId != other.referenceTypeNameResourceId) return false

                return true
            }

            override fun hashCode(): Int {
                var result = originalId.hashCode()
                result = 31 * result + originalType.hashCode()
                result = 31 * result + unpublishedAt.hashCode()
                result = 31 * result + referenceTypeNameResourceId
                return result
            }

            override fun toString(): String {
                return "Unpublished(originalId=$originalId, originalType=$originalType, unpublishedAt=$unpublishedAt, " +
                        "referenceTypeNameResourceId=$referenceTypeNameResourceId)"
            }
        }

        /**
         * Shares its default label with UnpublishedReference, yet the two are never equal, since
         * each equals checks its own type.
         */
        class DeletedReference(
            val deletedAt: LocalDateTime,
            val originalId: String,
            val originalType: ReferenceType,
            override val referenceTypeNameResourceId: Int = R.string.reference_deleted
        ) : NodeReference() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is DeletedReference) return false

                if (deletedAt != other.deletedAt) return false
                if (originalId != other.originalId) return false
                if (originalType != other.originalType) return false
                if (referenceTypeNameResourceId != other.referenceTypeNameResourceId) return false

                return true
            }

            override fun hashCode(): Int {
                var result = deletedAt.hashCode()
                result = 31 * result + originalId.hashCode()
                result = 31 * result + originalType.hashCode()
                result = 31 * result + referenceTypeNameResourceId
                return result
            }

            override fun toString(): String {
                return "Deleted(deletedAt=$deletedAt, originalId=$originalId, originalType=$originalType, " +
                        "referenceTypeNameResourceId=$referenceTypeNameResourceId)"
            }
        }

        class PageReference(
            val pageId: String,
            override val referenceTypeNameResourceId: Int = R.string.reference_page
        ) : NodeReference() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PageReference) return false

                if (pageId != other.pageId) return false
                if (referenceTypeNameResourceId != other.referenceTypeNameResourceId) return false

                return true
            }

            /**
             * For pageId "a", whose String hash is 97, the result is 31 * 97 +
             * referenceTypeNameResourceId, which is 3007 plus the resource id; larger values wrap
             * on Int overflow without error.
             */
            override fun hashCode(): Int {
                var result = pageId.hashCode()
                result = 31 * result + referenceTypeNameResourceId
                return result
            }

            override fun toString(): String {
                return "Page(pageId=$pageId, referenceTypeNameResourceId=$referenceTypeNameResourceId)"
            }
        }

        /**
         * Same two-field equality and hashing pattern as PageReference, keyed by postId.
         */
        class PostReference(
            val postId: String,
            override val referenceTypeNameResourceId: Int = R.string.reference_post
        ) : NodeReference(){
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PostReference) return false

                if (postId != other.postId) return false
                if (referenceTypeNameResourceId != other.referenceTypeNameResourceId) return false

                return true
            }

            override fun hashCode(): Int {
                var result = postId.hashCode()
                result = 31 * result + referenceTypeNameResourceId
                return result
            }

            override fun toString(): String {
                return "Post(postId=$postId, referenceTypeNameResourceId=$referenceTypeNameResourceId)"
            }
        }

        /**
         * Same two-field pattern, keyed by eventId.
         */
        class EventReference(
            val eventId: String,
            override val referenceTypeNameResourceId: Int = R.string.reference_event
        ) : NodeReference(){
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is EventReference) return false

                if (eventId != other.eventId) return false
                if (referenceTypeNameResourceId != other.referenceTypeNameResourceId) return false

                return true
            }

            override fun hashCode(): Int {
                var result = eventId.hashCode()
                result = 31 * result + referenceTypeNameResourceId
                return result
            }

            override fun toString(): String {
                return "Event(eventId=$eventId, referenceTypeNameResourceId=$referenceTypeNameResourceId)"
            }
        }

        /**
         * Same two-field pattern, keyed by articleId.
         */
        class ArticleReference(
            val articleId: String,
            override val referenceTypeNameResourceId: Int = R.string.reference_article
        ) : NodeReference(){
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ArticleReference) return false

                if (articleId != other.articleId) return false
                if (referenceTypeNameResourceId != other.referenceTypeNameResourceId) return false

                return true
            }

            override fun hashCode(): Int {
                var result = articleId.hashCode()
                result = 31 * result + referenceTypeNameResourceId
                return result
            }

            override fun toString(): String {
                return "Article(articleId=$articleId, referenceTypeNameResourceId=$referenceTypeNameResourceId)"
            }
        }

        /**
         * Identified by albumId together with pageId; both must match for equality.
         */
        class AlbumReference(
            val albumId: String,
            val pageId: String,
            override val referenceTypeNameResourceId: Int = R.string.reference_album
        ) : NodeReference() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AlbumReference) return false

                if (albumId != other.albumId) return false
                if (pageId != other.pageId) return false
                if (referenceTypeNameResourceId != other.referenceTypeNameResourceId) return false

                return true
            }

            override fun hashCode(): Int {
                var result = albumId.hashCode()
                result = 31 * result + pageId.hashCode()
                result = 31 * result + referenceTypeNameResourceId
                return result
            }

            override fun toString(): String {
                return "Album(albumId=$albumId, pageId=$pageId, referenceTypeNameResourceId=$referenceTypeNameResourceId)"
            }
        }

        /**
         * Carries file metadata beside its id, and equality needs every field to match: the same
         * fileId with a changed url, name, type, size or pageId is a different reference.
         */
        class FileReference(
            val fileId: String,
            val url: String,
            val fileName: String,
            val fileType: String,
            val size: Long,
            val pageId: String,
            override val referenceTypeNameResourceId: Int = R.string.reference_file
        ) : NodeReference() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is FileReference) return false

                if (fileId != other.fileId) return false
                if (url != other.url) return false
                if (fileName != other.fileName) return false
                if (fileType != other.fileType) return false
                if (size != other.size) return false
                if (pageId != other.pageId) return false
                if (referenceTypeNameResourceId != other.referenceTypeNameResourceId) return false

                return true
            }

            override fun hashCode(): Int {
                var result = fileId.hashCode()
                result = 31 * result + url.hashCode()
                result = 31 * result + fileName.hashCode()
                result = 31 * result + fileType.hashCode()
                // Long.hashCode folds the high and low 32 bits of size into one Int before mixing
                // it in.
                result = 31 * result + size.hashCode()
                result = 31 * result + pageId.hashCode()
                result = 31 * result + referenceTypeNameResourceId
                return result
            }

            override fun toString(): String {
                return "File(fileId=$fileId, url=$url, fileName=$fileName, fileType=$fileType, size=$size, " +
                        "pageId=$pageId, referenceTypeNameResourceId=$referenceTypeNameResourceId)"
            }
        }

        /**
         * Identified by folderId together with pageId; its default label is
         * R.string.reference_contact_folder.
         */
        class FileFolderReference(
            val folderId: String,
            val pageId: String,
            override val referenceTypeNameResourceId: Int = R.string.reference_contact_folder
        ) : NodeReference(){
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is FileFolderReference) return false

                if (folderId != other.folderId) return false
                if (pageId != other.pageId) return false
                if (referenceTypeNameResourceId != other.referenceTypeNameResourceId) return false

                return true
            }

            override fun hashCode(): Int {
                var result = folderId.hashCode()
                result = 31 * result + pageId.hashCode()
                result = 31 * result + referenceTypeNameResourceId
                return result
            }

            override fun toString(): String {
                return "FileFolder(folderId=$folderId, pageId=$pageId, referenceTypeNameResourceId=$referenceTypeNameResourceId)"
            }
        }

        /**
         * Identified by contactId together with pageId; both must match for equality.
         */
        class ContactReference(
            val contactId: String,
            val pageId : String,
            override val referenceTypeNameResourceId: Int = R.string.reference_contact
        ) : NodeReference(){
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ContactReference) return false

                if (contactId != other.contactId) return false
                if (pageId != other.pageId) return false
                if (referenceTypeNameResourceId != other.referenceTypeNameResourceId) return false

                return true
            }

            override fun hashCode(): Int {
                var result = contactId.hashCode()
                result = 31 * result + pageId.hashCode()
                result = 31 * result + referenceTypeNameResourceId
                return result
            }

            override fun toString(): String {
                return "Contact(contactId=$contactId, pageId=$pageId, referenceTypeNameResourceId=$referenceTypeNameResourceId)"
            }
        }

        /**
         * Has the same fields and default label as FileFolderReference, but the type checks in
         * both equals methods keep the two from ever comparing equal.
         */
        class ContactFolderReference(
            val folderId: String,
            val pageId : String,
            override val referenceTypeNameResourceId: Int = R.string.reference_contact_folder
        ) : NodeReference(){
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ContactFolderReference) return false

                if (folderId != other.folderId) return false
                if (pageId != other.pageId) return false
                if (referenceTypeNameResourceId != other.referenceTypeNameResourceId) return false

                return true
            }

            override fun hashCode(): Int {
                var result = folderId.hashCode()
                result = 31 * result + pageId.hashCode()
                result = 31 * result + referenceTypeNameResourceId
                return result
            }

            override fun toString(): String {
                return "ContactFolder(folderId=$folderId, pageId=$pageId, referenceTypeNameResourceId=$referenceTypeNameResourceId)"
            }
        }

        /**
         * Holds only the url, and equality compares the url strings exactly.
         */
        class ExternalUrlReference(
            val url: String,
            override val referenceTypeNameResourceId: Int = R.string.reference_external_link
        ) : NodeReference() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ExternalUrlReference) return false

                if (url != other.url) return false
                if (referenceTypeNameResourceId != other.referenceTypeNameResourceId) return false

                return true
            }

            override fun hashCode(): Int {
                var result = url.hashCode()
                result = 31 * result + referenceTypeNameResourceId
                return result
            }

            override fun toString(): String {
                return "ExternalUrl(url=$url, referenceTypeNameResourceId=$referenceTypeNameResourceId)"
            }
        }

        /**
         * Same two-field pattern, keyed by cityId.
         */
        class CityReference(
            val cityId: String,
            override val referenceTypeNameResourceId: Int = R.string.reference_city
        ) : NodeReference() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CityReference) return false

                if (cityId != other.cityId) return false
                if (referenceTypeNameResourceId != other.referenceTypeNameResourceId) return false

                return true
            }

            override fun hashCode(): Int {
                var result = cityId.hashCode()
                result = 31 * result + referenceTypeNameResourceId
                return result
            }

            override fun toString(): String {
                return "City(cityId=$cityId, referenceTypeNameResourceId=$referenceTypeNameResourceId)"
            }
        }
    }
}
