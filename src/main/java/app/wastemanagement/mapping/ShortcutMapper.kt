/*
 * Maps a shortcut DTO to a WasteManagementShortcut in two layers. The outer mapper copies id and
 * text and hands the nested shortcut to ShortcutContentMapper. That mapper dispatches on the DTO
 * subtype to the external-link mapper or the file mapper. The nested mappers come in through
 * constructors, so the outer mapper must be built with a content mapper that already holds both
 * leaf mappers.
 */
package app.wastemanagement.mapping

import app.area.WasteManagementShortcut
import app.either.Either
import app.either.getOrNull
import app.either.left
import app.either.right
import app.failure.Failure
import app.mapping3.Mapper2
import garbage.model.WasteManagementShortcutDTO
import app.media2.FileType

class ShortcutMapper(
    private val shortcutMapper: ShortcutContentMapper,
) : Mapper2<WasteManagementShortcutDTO, WasteManagementShortcut> {
    override fun mapItem(item: WasteManagementShortcutDTO): Either<Failure, WasteManagementShortcut> {
        // A Left from the content mapper becomes null and is replaced by a failure naming the
        // shortcut property, so the subtype's own error is not passed on.
        val shortcut = shortcutMapper.mapItem(item.shortcut).getOrNull()
            ?: return left(Failure.PropertyMappingFailure(ShortcutMapper::class, WasteManagementShortcut::shortcut))
        return right(
            WasteManagementShortcut(
                id = item.id,
                shortcut = shortcut,
                text = item.text
            )
        )
    }

    /**
     * Chooses the mapper by DTO subtype: External becomes ExternalTarget and File becomes
     * FileTarget.
     */
    class ShortcutContentMapper(
        private val externalUrlDataDomainMapper: ExternalUrlShortcutMapper,
        private val fileDataDomainMapper: FileShortcutMapper
    ) : Mapper2<WasteManagementShortcutDTO.Shortcut, WasteManagementShortcut.ShortcutTarget> {
        /**
         * The when has no else branch, so it compiles only while the compiler accepts these two
         * subtypes as exhaustive. A new Shortcut subtype stops the build here until a branch is
         * added.
         */
        override fun mapItem(item: WasteManagementShortcutDTO.Shortcut): Either<Failure, WasteManagementShortcut.ShortcutTarget> = when (item) {
            is WasteManagementShortcutDTO.Shortcut.External -> externalUrlDataDomainMapper.mapItem(item)
            is WasteManagementShortcutDTO.Shortcut.File -> fileDataDomainMapper.mapItem(item)
        }
    }

    class ExternalUrlShortcutMapper : Mapper2<WasteManagementShortcutDTO.Shortcut.External, WasteManagementShortcut.ShortcutTarget.ExternalTarget> {
        override fun mapItem(item: WasteManagementShortcutDTO.Shortcut.External): Either<Failure, WasteManagementShortcut.ShortcutTarget.ExternalTarget> {
            // The url is taken as given, without parsing or checking, so this leaf always returns
            // Right.
            return right(
                WasteManagementShortcut.ShortcutTarget.ExternalTarget(item.url)
            )
        }
    }

    class FileShortcutMapper : Mapper2<WasteManagementShortcutDTO.Shortcut.File, WasteManagementShortcut.ShortcutTarget.FileTarget> {
        override fun mapItem(item: WasteManagementShortcutDTO.Shortcut.File): Either<Failure, WasteManagementShortcut.ShortcutTarget.FileTarget> {
            // The File url is stored as the target's url. The fileType string is turned
            // into a FileType by FileType.fromString.
            return right(
                WasteManagementShortcut.ShortcutTarget.FileTarget(
                    type = FileType.fromString(item.type),
                    url = item.url,
                )
            )
        }
    }
}
