package app.content

import app.image.ImageV2

/**
 * ItemFilters walks items by element type, so items of other types are skipped there.
 */
interface ScheduleItem {
    val title: String

    val description: CharSequence

    val items: List<ContentV2>

    val extras: List<ImageV2>

    val tags: List<TagContent>

    val count: Int
}
