/*
 * Shows a list of simple garbage-type rows. setItems wraps each ConfigurationGarbageTypeSimple
 * into a row and replaces the whole list, and setNotificationEnabled later rewrites the checked
 * flag of one type's row. Row holders reach their listener through getHost, which returns whatever
 * setHost stored and is null until then.
 */
package app.garbage.ui

import app.garbage.model.ConfigurationGarbageTypeSimple
import app.listing.UpdateType
import app.ui.items4.ItemConfigurationGarbageTypeSimple
import adapters.ItemAdapter
import items.AdapterItem
import app.ui.items4.ItemConfigurationGarbageTypeSimple as GarbageTypeSettingItem
import app.garbage.ui.NotificationsHolderSource as SettingsHolderSource
import app.garbage.ui.AdvancedItemListener as SettingsListener
import adapters.replaceItems

class GarbageSettingsAdapter(
    items: List<AdapterItem> = emptyList(),
    extra: Any? = null,
    allowEmpty: Boolean = false
) : ItemAdapter(items, extra, allowEmpty),

    SettingsHolderSource {

    private var host: SettingsListener? = null

    override fun getHost(): SettingsListener? = host
    fun toViewItem(item: ConfigurationGarbageTypeSimple): GarbageTypeSettingItem {
            return GarbageTypeSettingItem(item)
        }

        fun mapToViewItems(items: List<ConfigurationGarbageTypeSimple>): List<GarbageTypeSettingItem> {
            return items.map { toViewItem(it) }
        }
    fun setHost(host: SettingsListener?) {
        this.host = host
    }

    fun setItems(items: List<ConfigurationGarbageTypeSimple>) {
        replaceItems(mapToViewItems(items))
    }

    /**
     * Only the first row of the matching type is updated. An unknown type leaves the list
     * unchanged.
     */
    fun setNotificationEnabled(garbageType: String, isEnabled: Boolean) {
        val foundTime = currentItems
            .filterIsInstance<GarbageTypeSettingItem>()
            .firstOrNull { it.item.type.garbageType == garbageType } ?: return
        updateItem(
            GarbageTypeSettingItem(
                vhu = foundTime.item.copy(
                    checked = isEnabled
                )
            ), UpdateType.UPDATE
        )
    }
}
