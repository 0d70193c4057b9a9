package app.dorvara.mapping

import app.area.DorvaRaShortcut
import app.either.Either
import app.either.getOrNull
import app.either.left
import app.either.right
import app.failure.Failure
import app.mapping3.Mapper2
import garbage.model.DorvaRaShortcutDTO
import app.media2.FileType

class ShortcutMapper(
    private val shortcutMapper: ShortcutContentMapper,
) : Mapper2<DorvaRaShortcutDTO, DorvaRaShortcut> {
    /**
     * Only the shortcut content can fail this mapping. id and text are copied as they are.
     */
    override fun mapItem(item: DorvaRaShortcutDTO): Either<Failure, DorvaRaShortcut> {
        val shortcut = shortcutMapper.mapItem(item.shortcut).getOrNull()
            ?: return left(Failure.PropertyMappingFailure(ShortcutMapper::class, DorvaRaShortcut::shortcut))
        return right(
            DorvaRaShortcut(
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
    ) : Mapper2<DorvaRaShortcutDTO.Shortcut, DorvaRaShortcut.ShortcutTarget> {
        /**
         * This when is an expression with no else branch, so it must cover every Shortcut subtype.
         * A new subtype needs its own branch and mapper here before it compiles.
         */
        override fun mapItem(item: DorvaRaShortcutDTO.Shortcut): Either<Failure, DorvaRaShortcut.ShortcutTarget> = when (item) {
            is DorvaRaShortcutDTO.Shortcut.External -> externalUrlDataDomainMapper.mapItem(item)
            is DorvaRaShortcutDTO.Shortcut.File -> fileDataDomainMapper.mapItem(item)
        }
    }

    class ExternalUrlShortcutMapper : Mapper2<DorvaRaShortcutDTO.Shortcut.External, DorvaRaShortcut.ShortcutTarget.ExternalTarget> {
        override fun mapItem(item: DorvaRaShortcutDTO.Shortcut.External): Either<Failure, DorvaRaShortcut.ShortcutTarget.ExternalTarget> {
            return right(
                DorvaRaShortcut.ShortcutTarget.ExternalTarget(item.url)
            )
        }
    }

    class FileShortcutMapper : Mapper2<DorvaRaShortcutDTO.Shortcut.File, DorvaRaShortcut.ShortcutTarget.FileTarget> {
        override fun mapItem(item: DorvaRaShortcutDTO.Shortcut.File): Either<Failure, DorvaRaShortcut.ShortcutTarget.FileTarget> {
            // The File url is stored as the target's url. The fileType string is turned
            // into a FileType by FileType.fromString.
            return right(
                DorvaRaShortcut.ShortcutTarget.FileTarget(
                    type = FileType.fromString(item.type),
                    url = item.url,
                )
            )
        }
    }
}
