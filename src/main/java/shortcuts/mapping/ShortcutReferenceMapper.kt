/*
 * Converts shortcut reference DTOs to navigation node references and back, wrapping each result in
 * an Either so callers get a Failure instead of an exception. Both directions are a single when
 * over the subtypes, and most branches copy identifiers one to one. Only the deleted and
 * unpublished references do real work: their timestamps travel as ISO strings in the DTO and as
 * LocalDateTime in the domain. Their original type travels as a type name that must resolve
 * through ShortcutReferenceType. The mapper holds no state, so one instance can serve any number
 * of calls in any order.
 */
package shortcuts.mapping

import app.either.Either
import app.failure.Failure
import app.mapping3.Mapper
import app.navigation.NavigationNode.NodeReference
import shortcuts.model.ShortcutNode.Reference as ShortcutReferenceDto
import shortcuts.model.ShortcutReferenceType
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Both methods are pure functions of their argument and never throw for bad timestamps. A parse or
 * format error is turned into Either.Left, so a caller mapping a list can skip or report single
 * items.
 */
class ShortcutReferenceMapper : Mapper<ShortcutReferenceDto, NodeReference> {

    /**
     * Each DTO subtype maps to exactly one domain subtype. Contact's pageId stays the domain
     * pageId, and toDto passes it back in the same position.
     */
    override fun toDomain(item: ShortcutReferenceDto): Either<Failure, NodeReference> = when (item) {
        is ShortcutReferenceDto.Album -> Either.Right(
            NodeReference.AlbumReference(
                albumId = item.albumId,
                pageId = item.pageId
            )
        )

        is ShortcutReferenceDto.Article -> Either.Right(NodeReference.ArticleReference(item.articleId))
        is ShortcutReferenceDto.City -> Either.Right(NodeReference.CityReference(item.cityId))
        is ShortcutReferenceDto.Contact -> Either.Right(
            NodeReference.ContactReference(
                contactId = item.contactId,
                pageId = item.pageId
            )
        )

        is ShortcutReferenceDto.ContactFolder -> Either.Right(
            NodeReference.ContactFolderReference(folderId = item.folderId, pageId = item.pageId)
        )

        is ShortcutReferenceDto.Deleted -> {
            // ISO_DATE_TIME accepts a local date-time with an optional offset or zone.
            // LocalDateTime::from keeps only the local date and time, so any offset in the string
            // is dropped rather than applied. Any exception, such as a malformed string or one
            // with no time part, is swallowed here and turned into null for the check below.
            val savedAt = try {
                DateTimeFormatter.ISO_DATE_TIME.parse(
                    item.deletedAt, LocalDateTime::from
                )
            } catch (e: Exception) {
                null
            }
            // A bad timestamp stops the branch before the type lookup, so the failure names
            // deletedAt even when originalType is also unknown.
            if (savedAt == null) {
                Either.Left(
                    Failure.MapperFailure(
                        mapperClass = ShortcutReferenceMapper::class,
                        property = NodeReference.DeletedReference::deletedAt,
                        propertyClass = NodeReference.DeletedReference::class
                    )
                )
            } else {
                // fromTypeName returns null for a name it does not know. That null becomes a
                // MapperFailure naming originalType, not a default type, so a deleted shortcut to
                // an unknown kind of node is rejected as a whole.
                val foundType = ShortcutReferenceType.fromTypeName(item.originalType)
                if (foundType != null) {
                    Either.Right(
                        NodeReference.DeletedReference(
                            deletedAt = savedAt,
                            originalType = foundType,
                            originalId = item.originalId
                        )
                    )
                } else {
                    Either.Left(
                        Failure.MapperFailure(
                            mapperClass = ShortcutReferenceMapper::class,
                            property = NodeReference.DeletedReference::originalType,
                            propertyClass = NodeReference.DeletedReference::class
                        )
                    )
                }
            }
        }


        is ShortcutReferenceDto.Event -> Either.Right(NodeReference.EventReference(item.eventId))
        is ShortcutReferenceDto.File -> Either.Right(
            NodeReference.FileReference(
                fileId = item.fileId,
                url = item.url,
                fileName = item.fileName,
                fileType = item.fileType,
                size = item.size,
                pageId = item.pageId
            )
        )

        is ShortcutReferenceDto.FileFolder -> Either.Right(
            NodeReference.FileFolderReference(
                item.folderId,
                item.pageId
            )
        )

        is ShortcutReferenceDto.Page -> Either.Right(NodeReference.PageReference(item.pageId))
        is ShortcutReferenceDto.Post -> Either.Right(NodeReference.PostReference(item.postId))
        is ShortcutReferenceDto.Url -> Either.Right(NodeReference.ExternalUrlReference(item.url))
        is ShortcutReferenceDto.NotImplemented -> {
            // Unsupported reference types have no domain counterpart
            Either.Left(Failure.Idle)
        }

        is ShortcutReferenceDto.Unpublished -> {
            // Mirrors the Deleted branch step for step: first the timestamp is parsed, then the
            // type name is resolved. Only the source field and the failure's property and class
            // differ.
            val savedAt = try {
                DateTimeFormatter.ISO_DATE_TIME.parse(
                    item.unpublishedAt, LocalDateTime::from
                )
            } catch (e: Exception) {
                null
            }
            if (savedAt == null) {
                Either.Left(
                    Failure.MapperFailure(
                        mapperClass = ShortcutReferenceMapper::class,
                        property = NodeReference.UnpublishedReference::unpublishedAt,
                        propertyClass = NodeReference.UnpublishedReference::class
                    )
                )
            } else {
                // Reached only when unpublishedAt parsed, so a failure here always means the type
                // name was not recognised.
                val foundType = ShortcutReferenceType.fromTypeName(item.originalType)
                if (foundType != null) {
                    Either.Right(
                        NodeReference.UnpublishedReference(
                            unpublishedAt = savedAt,
                            originalType = foundType,
                            originalId = item.originalId
                        )
                    )
                } else {
                    Either.Left(
                        Failure.MapperFailure(
                            mapperClass = ShortcutReferenceMapper::class,
                            property = NodeReference.UnpublishedReference::originalType,
                            propertyClass = NodeReference.UnpublishedReference::class
                        )
                    )
                }
            }
        }
    }

    /**
     * Because this when is used as an expression without an else, it must cover every
     * NodeReference subtype, so adding a domain subtype forces a branch here. No domain value
     * leads to the DTO's NotImplemented case. Fields are passed by position for Album, Contact,
     * ContactFolder and FileFolder, so the DTO constructor's parameter order matters there.
     */
    override fun toDto(item: NodeReference): Either<Failure, ShortcutReferenceDto> =
        when (item) {
            is NodeReference.AlbumReference -> Either.Right(
                ShortcutReferenceDto.Album(
                    item.albumId,
                    item.pageId
                )
            )

            is NodeReference.ArticleReference -> Either.Right(ShortcutReferenceDto.Article(item.articleId))
            is NodeReference.CityReference -> Either.Right(ShortcutReferenceDto.City(item.cityId))
            is NodeReference.ContactReference -> Either.Right(
                ShortcutReferenceDto.Contact(
                    item.contactId,
                    item.pageId
                )
            )

            is NodeReference.ContactFolderReference -> Either.Right(
                ShortcutReferenceDto.ContactFolder(item.folderId, item.pageId)
            )

            is NodeReference.DeletedReference -> {
                val savedAt = try {
                    DateTimeFormatter.ISO_DATE_TIME.format(
                        item.deletedAt
                    )
                } catch (e: Exception) {
                    null
                }
                if (savedAt == null) {
                    Either.Left(
                        Failure.MapperFailure(
                            mapperClass = ShortcutReferenceMapper::class,
                            property = NodeReference.DeletedReference::originalType,
                            propertyClass = NodeReference.DeletedReference::class
                        )
                    )
                } else {
                    Either.Right(
                        ShortcutReferenceDto.Deleted(
                            deletedAt = savedAt,
                            originalType = item.originalType.string,
                            originalId = item.originalId
                        )
                    )
                }
            }

            is NodeReference.EventReference -> Either.Right(ShortcutReferenceDto.Event(item.eventId))
            is NodeReference.ExternalUrlReference -> Either.Right(ShortcutReferenceDto.Url(item.url))
            is NodeReference.FileReference -> Either.Right(
                ShortcutReferenceDto.File(
                    fileId = item.fileId,
                    pageId = item.pageId,
                    url = item.url,
                    fileName = item.fileName,
                    fileType = item.fileType,
                    size = item.size,

                    )
            )

            is NodeReference.FileFolderReference -> Either.Right(
                ShortcutReferenceDto.FileFolder(item.folderId, item.pageId)
            )

            is NodeReference.PageReference -> Either.Right(
                ShortcutReferenceDto.Page(item.pageId)
            )

            is NodeReference.PostReference -> Either.Right(
                ShortcutReferenceDto.Post(item.postId)
            )

            is NodeReference.UnpublishedReference -> {
                // Same pattern as the DeletedReference branch: the timestamp is formatted, and a
                // failure yields Either.Left.
                val savedAt = try {
                    DateTimeFormatter.ISO_DATE_TIME.format(
                        item.unpublishedAt
                    )
                } catch (e: Exception) {
                    null
                }
                if (savedAt == null) {
                    Either.Left(
                        Failure.MapperFailure(
                            mapperClass = ShortcutReferenceMapper::class,
                            property = NodeReference.UnpublishedReference::originalType,
                            propertyClass = NodeReference.UnpublishedReference::class
                        )
                    )
                } else {
                    // Named arguments let this call list unpublishedAt last, whatever order the
                    // DTO constructor declares.
                    Either.Right(
                        ShortcutReferenceDto.Unpublished(
                            originalType = item.originalType.string,
                            originalId = item.originalId,
                            unpublishedAt = savedAt
                        )
                    )
                }
            }
        }
}
