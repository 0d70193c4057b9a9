/*
 * Keeps the rows of a waste-notification settings list in step with user edits. The rows are one
 * header row, one global time row, a simple row per garbage type, a toggle row, and an advanced
 * row for each type that has extra notification times. applyUiEvent builds the whole list at once.
 * Every other public method finds existing rows in currentItems, rebuilds them with copy and
 * passes them to updateItem, addItem or removeItemAt, so rows are replaced rather than changed in
 * place. Adding or removing an advanced row also sets the customized flag of the simple row for
 * the same type, so the two agree. View holders read their listener through getHost, which setHost
 * fills.
 */
package app.garbage.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.area.GarbageTypeSetting
import app.area.NotificationDateTime
import app.garbage.model.ConfigurationGarbageTypeAdvanced
import app.garbage.model.ConfigurationGarbageTypeSimple
import app.garbage.model.ConfigurationHeader
import app.garbage.model.ConfigurationToggle
import app.garbage.model.UiDataGarbageAreaNotificationSettings as GarbageAreaNotificationSettings
import app.garbage.model.NotificationSettingData
import app.garbage3.NotificationEvent
import app.garbage3.WasteManagementConfigurationUiState
import app.listing.UpdateType
import app.ui.items4.ItemConfigurationGarbageTypeAdvanced
import app.ui.items4.ItemConfigurationGarbageTypeSimple
import app.ui.items4.NotificationSettingItem
import app.ui.items4.NotificationTimeViewHolder
import app.ui.items4.PlaceholderViewHolder
import app.ui.items4.PushNotificationsItem
import app.ui.items4.ToggleItem
import adapters.ItemAdapter
import items.AdapterItem
import adapters.replaceItems
import adapters.removeItemAt

class GarbageScheduleAdapter(
    items: List<AdapterItem> = emptyList(),
    extra: Any? = null,
    allowEmpty: Boolean = false
) : ItemAdapter(items, extra, allowEmpty),

    NotificationsHolderSource {
    /**
     * Listener that view holders reach through getHost; getHost returns null until setHost is
     * called.
     */
    private var host: NotificationsListener? = null

    /** Made from the first parent's context and reused for later rows. */
    private var layoutInflater: LayoutInflater? = null

    /**
     * Creates holders for the placeholder and notification-time layouts here, using the cached
     * inflater. Any other view type, which is a layout id, goes to ItemAdapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_configuration_placeholder -> {

                // The first call stores an inflater built from this parent's context. Later calls
                // in either branch reuse it, even if a different parent is passed.
                val inflater = layoutInflater ?: LayoutInflater.from(parent.context).also { layoutInflater = it }
                val view = inflater.inflate(R.layout.item_configuration_placeholder, parent, false)
                PlaceholderViewHolder(view)
            }

            R.layout.item_configuration_notification_time -> {

                val inflater = layoutInflater ?: LayoutInflater.from(parent.context).also { layoutInflater = it }
                val view = inflater.inflate(R.layout.item_configuration_notification_time, parent, false)
                NotificationTimeViewHolder(view)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun getHost(): NotificationsListener? = host

    /**
     * Adds one notification time to each given type. A type without an advanced row gets a new one
     * holding only that time and set to follow the global time, and its simple row is marked
     * customized. A type that already has an advanced row gets the time merged into its set.
     * Example: existing times {07:00} plus 09:00 give {07:00, 09:00}, while adding an equal 07:00
     * leaves {07:00}, because a set holds no duplicates.
     */
    fun upsertGarbageDates(currentState: WasteManagementConfigurationUiState, dateTime: NotificationDateTime, garbageTypes: List<GarbageTypeSetting>) {
        garbageTypes.forEach { type ->
            val advanced = currentItems
                .filterIsInstance<ItemConfigurationGarbageTypeAdvanced>()
                .firstOrNull { it.item.type.garbageType == type.garbageType }

            if (advanced == null) {
                addItem(
                    ItemConfigurationGarbageTypeAdvanced(
                        ConfigurationGarbageTypeAdvanced(
                            enabled = currentState.isTypeNotificationEnabled(type.garbageType),
                            additionalNotificationTimes = setOf(dateTime),
                            globalNotificationTime = currentState.globalNotificationTime,
                            type = type,
                            useGlobalNotificationTime = true
                        )
                    )
                )
                // Marks the simple row customized so it agrees with the advanced row just added.
                // If the type has no simple row, nothing else changes.
                currentItems
                    .filterIsInstance<ItemConfigurationGarbageTypeSimple>()
                    .firstOrNull { it.item.type.garbageType == type.garbageType }
                    ?.let { simple ->
                        updateItem(ItemConfigurationGarbageTypeSimple(simple.item.copy(customized = true)), UpdateType.UPDATE)
                    }
            } else {
                val forUpdate = ItemConfigurationGarbageTypeAdvanced(
                    advanced.item.copy(
                        additionalNotificationTimes = (advanced.item.additionalNotificationTimes + dateTime).toSet()
                    )
                )
                updateItem(forUpdate, UpdateType.UPDATE)
            }
        }

    }

    /**
     * Takes one time away from every advanced row whose type is in garbageTypes. A row left with
     * no times is not updated but dropped through removeGarbageType, which also clears customized
     * on its simple row. Example: {07:00, 09:00} minus 09:00 becomes {07:00} and is updated, while
     * {09:00} minus 09:00 is empty, so the whole type goes.
     */
    fun removeDateFromTypes(dateTime: NotificationDateTime, garbageTypes: List<String>) {
        // Types to drop are collected first and removed only after the pass over currentItems
        // ends, so the list being walked does not shrink during the walk.
        val toRemove = mutableListOf<String>()
        currentItems.forEach { h ->
            when (h) {
                is ItemConfigurationGarbageTypeAdvanced -> {
                    if (h.item.type.garbageType in garbageTypes) {
                        val item = ItemConfigurationGarbageTypeAdvanced(
                            h.item.copy(
                                additionalNotificationTimes = (h.item.additionalNotificationTimes - dateTime).toSet()
                            )
                        )
                        if (item.item.additionalNotificationTimes.isEmpty()) {
                            toRemove.add(h.item.type.garbageType)
                        } else {
                            updateItem(item, UpdateType.UPDATE)
                        }
                    }
                }
            }
        }

        toRemove.forEach { type ->
            removeGarbageType(type)
        }
    }

    /**
     * Swaps originalDateTime for dateTime in the first advanced row of the given type. Does
     * nothing when the type has no advanced row.
     */
    fun replaceDate(dateTime: NotificationDateTime, garbageType: String, originalDateTime: NotificationDateTime) {
        val foundTime = currentItems
            .filterIsInstance<ItemConfigurationGarbageTypeAdvanced>()
            .firstOrNull { it.item.type.garbageType == garbageType } ?: return
        // Removing before adding matters when the two times are equal, because the time then
        // survives. If originalDateTime is absent, the new time is simply added. If dateTime
        // already exists, the set shrinks: {07:00, 09:00} with 07:00 replaced by 09:00 gives
        // {09:00}.
        val withoutOldTime = foundTime.item.additionalNotificationTimes - originalDateTime
        val withNewTime = (withoutOldTime + dateTime).toSet()
        val updatedType = ItemConfigurationGarbageTypeAdvanced(
            foundTime.item.copy(
                additionalNotificationTimes = withNewTime
            )
        )
        updateItem(updatedType, UpdateType.UPDATE)
    }

    /**
     * Applies one type's on/off state to both of its rows: the simple row stores it as checked and
     * the advanced row as enabled. Every matching row is updated, not just the first.
     */
    fun setTypeNotification(garbageType: String, isEnabled: Boolean) {
        currentItems.forEach { h ->
            when (h) {
                is ItemConfigurationGarbageTypeSimple -> {
                    if (h.item.type.garbageType == garbageType) {
                        updateItem(
                            ItemConfigurationGarbageTypeSimple(
                                h.item.copy(
                                    checked = isEnabled
                                )
                            ), UpdateType.UPDATE
                        )
                    }
                }
                is ItemConfigurationGarbageTypeAdvanced -> {
                    if (h.item.type.garbageType == garbageType) {
                        updateItem(
                            ItemConfigurationGarbageTypeAdvanced(
                                h.item.copy(
                                    enabled = isEnabled
                                )
                            ), UpdateType.UPDATE
                        )
                    }
                }
            }
        }
    }

    /**
     * Spreads a new global time. The global setting row stores it as time, and each advanced row
     * stores it as globalNotificationTime.
     */
    fun setAllDates(dateTime: NotificationDateTime) {
        currentItems.forEach { h ->
            when (h) {
                is NotificationSettingItem -> {
                    updateItem(
                        NotificationSettingItem(
                            h.item.copy(
                                time = dateTime
                            )
                        ), UpdateType.UPDATE
                    )
                }
                is ItemConfigurationGarbageTypeAdvanced -> {
                    updateItem(
                        ItemConfigurationGarbageTypeAdvanced(
                            h.item.copy(
                                globalNotificationTime = dateTime
                            )
                        ), UpdateType.UPDATE
                    )
                }
            }
        }
    }

    /**
     * Writes isEnabled into useGlobalNotificationTime of the first advanced row of the type. Does
     * nothing when the type has none.
     */
    fun setTypeChecked(garbageType: String, isEnabled: Boolean) {
        val foundTime = currentItems
            .filterIsInstance<ItemConfigurationGarbageTypeAdvanced>()
            .firstOrNull { it.item.type.garbageType == garbageType } ?: return
        updateItem(ItemConfigurationGarbageTypeAdvanced(
            foundTime.item.copy(
                useGlobalNotificationTime = isEnabled
            )
        ), UpdateType.UPDATE)
    }

    /**
     * Applies the master notification switch to every row type that carries an enabled flag. The
     * header stores it as notificationsEnabled and the global row as isGlobalNotificationEnabled.
     */
    fun applyNotificationSettings(isEnabled: Boolean, garbageTypeNotificationSettings: List<GarbageAreaNotificationSettings>) {
        currentItems.forEach { h ->
            when (h) {
                is PushNotificationsItem -> {
                    updateItem(PushNotificationsItem(
                        h.item.copy(
                            notificationsEnabled = isEnabled
                        )
                    ), UpdateType.UPDATE)
                }
                is NotificationSettingItem -> {
                    updateItem(NotificationSettingItem(
                        h.item.copy(
                            isGlobalNotificationEnabled = isEnabled
                        )
                    ), UpdateType.UPDATE)
                }
                is ItemConfigurationGarbageTypeSimple -> {
                    updateItem(ItemConfigurationGarbageTypeSimple(
                        h.item.copy(
                            enabled = isEnabled
                        )
                    ), UpdateType.UPDATE)
                }
                is ToggleItem -> {
                    updateItem(ToggleItem(
                        h.itemModel.copy(enabled = isEnabled)
                    ), UpdateType.UPDATE)
                }
                is ItemConfigurationGarbageTypeAdvanced -> {
                    // An advanced row is enabled only when the master switch is on and the type's
                    // own setting is on. A type missing from garbageTypeNotificationSettings
                    // counts as off. Example: isEnabled true with the type's notificationsEnabled
                    // false gives false, and isEnabled false gives false whatever the type says.
                    val garbageTypeToSet = garbageTypeNotificationSettings.firstOrNull { it.garbageTypeName == h.item.type.garbageType }?.notificationsEnabled
                        ?: false

                    val advanced = ItemConfigurationGarbageTypeAdvanced(
                        h.item.copy(
                            enabled = if (isEnabled) garbageTypeToSet else false
                        )
                    )
                    updateItem(advanced, UpdateType.UPDATE)
                }
            }
        }
    }

    /**
     * Writes pushNotificationsEnabled on the first header row. Returns without change if there is
     * no header row.
     */
    fun setFirstItemEnabled(enabled: Boolean) {
        val firstPushItem = currentItems.filterIsInstance<PushNotificationsItem>().firstOrNull() ?: return
        updateItem(PushNotificationsItem(firstPushItem.item.copy(pushNotificationsEnabled = enabled)), UpdateType.UPDATE)
    }

    /**
     * Removes every advanced row of the type and resets customized on its simple row, so the
     * simple row matches the type no longer having an advanced row.
     */
    fun removeGarbageType(garbageType: String) {
        val removeIndexes = mutableListOf<Int>()
        currentItems.forEach { h ->
            when (h) {
                is ItemConfigurationGarbageTypeSimple -> {
                    if (h.item.type.garbageType == garbageType) {
                        updateItem(ItemConfigurationGarbageTypeSimple(
                            h.item.copy(
                                customized = false
                            )
                        ), UpdateType.UPDATE)
                    }
                }
                is ItemConfigurationGarbageTypeAdvanced -> {
                    if (h.item.type.garbageType == garbageType) {
                        // Positions are collected during the pass and removed only afterwards,
                        // leaving the walk over currentItems unaffected.
                        val index = getGlobalPositionOf(h)
                        removeIndexes.add(index)
                    }
                }
            }
        }
        removeIndexes.forEach { index ->
            removeItemAt(index)
        }
    }

    /**
     * Rebuilds the whole list from loaded data in a fixed order: header, global time row, one
     * simple row per type, toggle, then advanced rows. Simple and advanced rows both follow the
     * order of garbageTypeNotificationSettings.
     */
    fun applyUiEvent(uiEvent: NotificationEvent.InitialDataLoaded) {
        val items = mutableListOf<AdapterItem>()
        val header = with(uiEvent) {
            ConfigurationHeader(areaName, true, notificationsEnabled, pushNotificationsEnabled, showUnsubscribe)
        }
        items.add(PushNotificationsItem(header))
        items.add(NotificationSettingItem(NotificationSettingData(isGlobalNotificationEnabled = uiEvent.notificationsEnabled, time = uiEvent.globalNotificationTime)))
        // A simple row is customized exactly when its type has extra times, the same test that
        // decides below whether the type gets an advanced row. Example: with paper having {} and
        // glass having {18:00}, only glass is customized and only glass gets an advanced row.
        items.addAll(
            uiEvent.garbageTypeNotificationSettings.map { item ->
                ItemConfigurationGarbageTypeSimple(
                    ConfigurationGarbageTypeSimple(
                        enabled = uiEvent.notificationsEnabled,
                        checked = item.notificationsEnabled,
                        customized = item.additionalNotificationTimes.isNotEmpty(),
                        type = item.garbageTypeSetting
                    )
                )
            }
        )
        items.add(ToggleItem(ConfigurationToggle(uiEvent.notificationsEnabled)))
        items.addAll(
            uiEvent.garbageTypeNotificationSettings
                .filter { item -> item.additionalNotificationTimes.isNotEmpty() }
                .map { item ->
                    ItemConfigurationGarbageTypeAdvanced(
                        ConfigurationGarbageTypeAdvanced(
                            enabled = uiEvent.isGarbageTypeNotificationEnabled(item.garbageTypeName),
                            additionalNotificationTimes = item.additionalNotificationTimes,
                            globalNotificationTime = uiEvent.globalNotificationTime,
                            type = item.garbageTypeSetting,
                            useGlobalNotificationTime = item.useGlobalNotificationTime
                        )
                    )
                }
        )
        // Handing the complete list over in one call replaces whatever rows were there before.
        replaceItems(items)
    }

    fun setHost(host: NotificationsListener?) {
        this.host = host
    }

    /**
     * Writes enableUnsubscribe on the first header row. Does nothing without one.
     */
    fun setFirstItemVisible(visible: Boolean) {
        val firstPushItem = currentItems.filterIsInstance<PushNotificationsItem>().firstOrNull() ?: return
        updateItem(PushNotificationsItem(firstPushItem.item.copy(enableUnsubscribe = visible)), UpdateType.UPDATE)
    }

    /**
     * Advanced holders are unbound before the base class recycles them; other holders go straight
     * to ItemAdapter.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is ItemConfigurationGarbageTypeAdvanced.AdvancedViewHolder -> {
                holder.unbindViews()
            }
        }
        super.onViewRecycled(holder)
    }
}
