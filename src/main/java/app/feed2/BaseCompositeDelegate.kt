package app.feed2

import androidx.recyclerview.widget.RecyclerView
import app.media.ReactionType
import markers.ModelItem
import reactions.BindableItem
import reactions.Identifiable
import reactions.addReaction
import reactions.clearReaction
import reactions.removeReaction
import items.AdapterItem
import models.ItemModel

/**
 * Each reaction override hands this item and its arguments, notify included, unchanged to the
 * top-level function of the same name in reactions.
 */
sealed class BaseCompositeDelegate<VH : RecyclerView.ViewHolder, E : Identifiable> : BaseDelegate<VH>(), BindableItem<E>, ModelItem {

    override fun addReaction(type: String, data: ReactionType, notify: Boolean) = addReaction(this, type, data, notify)

    override fun removeReaction(type: String, data: ReactionType, notify: Boolean) = removeReaction(this, type, data, notify)

    override fun clearReaction(type: String, data: ReactionType, notify: Boolean) = clearReaction(this, type, data, notify)

    // The items name the entity they show, their copy around a new entity, their model and their
    // content check each in their own way; every item overrides the one name it uses, and the
    // others lead to it.

    @Suppress("UNCHECKED_CAST")
    override val entity: E get() = itemState as E

    open val item: Identifiable get() = entity

    open val initialVhu: Identifiable get() = entity

    open val cachedVhu: Identifiable get() = entity

    open val altItem: Identifiable get() = entity

    open val reactableVhu: Identifiable get() = entity

    open fun getCachedUnit(): Identifiable = entity

    open fun getSnapshot(): Identifiable = entity

    open fun getInitialItem(): Identifiable = entity

    open val dataObject: ItemModel get() = itemState as ItemModel

    open fun getReactable(): ItemModel = dataObject

    open fun getModel(): ItemModel = dataObject

    override fun updateEntity(entity: E): BindableItem<E> = copyWith(entity)

    open fun copyWith(reactableVhu: E): BindableItem<E> = withUnit(reactableVhu)

    open fun withUnit(reactableVhu: E): BindableItem<E> = withItem(reactableVhu)

    open fun withItem(reactableVhu: E): BindableItem<E> = copyWithVhu(reactableVhu)

    open fun copyWithVhu(reactableVhu: E): BindableItem<E> = withReactableVhu(reactableVhu)

    @Suppress("UNCHECKED_CAST")
    open fun withReactableVhu(reactableVhu: E): BindableItem<E> = withPayloadItem(reactableVhu) as BindableItem<E>

    open fun withPayloadItem(payloadItem: Identifiable): BindableItem<*> = createWith(payloadItem)

    /** The last of the names: an item that overrides none of them has no copy to give. */
    open fun createWith(organization: Identifiable): BindableItem<*> =
        throw UnsupportedOperationException("${javaClass.simpleName} makes no copy of itself")

    /** True when [item] shows other content than this item, so its row is bound again. */
    open fun hasSameContent(item: AdapterItem): Boolean = true

    override fun shouldNotifyChange(newItem: AdapterItem): Boolean = hasSameContent(newItem)

    override fun differsFrom(other: BindableItem<*>): Boolean = shouldNotifyChange(other as AdapterItem)

    fun hasChangedFrom(other: AdapterItem): Boolean = shouldNotifyChange(other)

}
