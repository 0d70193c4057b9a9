/*
 * Maps a WasteManagementSystemDTO to a WasteSystem and always returns Right. The description is
 * converted with DocumentConverter only when it is present, and the shortcuts are mapped with
 * ShortcutMapper. The city id is passed through unchanged.
 */
package app.wastemanagement.mapping

import app.mapping3.mapList
import app.area.WasteSystem
import app.converter.DocumentConverter
import app.either.Either
import app.either.getListOrEmpty
import app.either.getOrNull
import app.either.right
import app.failure.Failure
import app.mapping3.Mapper2
import garbage.model.WasteManagementSystemDTO

class WasteManagementNodeMapper(
    private val nodeMapper: DocumentConverter,
    private val shortcutMapper: ShortcutMapper
) : Mapper2<WasteManagementSystemDTO, WasteSystem> {
    override fun mapItem(item: WasteManagementSystemDTO): Either<Failure, WasteSystem> {
        // A missing or unconvertible description is tolerated and left out
        val description = item.description?.let {
            // getOrNull turns a failed conversion into a null description instead of a failed
            // mapping.
            nodeMapper.convertRoot(it).getOrNull()
        }

        // The shortcuts are unwrapped with getListOrEmpty instead of ending the mapping, so the
        // result stays Right whatever the shortcut mapping gives.
        val shortcuts = shortcutMapper.mapList(item.shortcuts).getListOrEmpty()
        return right(
            WasteSystem(
                cityId = item.cityId,
                description = description,
                shortcuts = shortcuts
            )
        )
    }
}
