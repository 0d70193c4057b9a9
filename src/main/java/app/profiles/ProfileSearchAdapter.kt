/*
 * Drives a search screen over pages: a header, one row of already chosen pages and a search field
 * come first, followed by checkable result rows. selectedProfiles is the state every method
 * shares; it decides which result rows are checked and is kept in step with the chosen-pages row
 * by selectProfile, deselectProfile and showSelectedProfiles. showSearchResults replaces the
 * results while showProfiles appends another batch, and both refresh the search field's flags
 * through updateSelectionState.
 */
package app.profiles

import app.galdeza.BonusWorldSettings2
import app.listener2.ChangeListener
import app.pagemodel.Page
import app.ui.items3.CheckableItemModel
import app.ui.items3.SearchItemModel
import app.ui.items3.ThemedHeaderModel
import app.ui2.EmptyPayload
import search.RippleTheme
import search.SearchInterface
import eu.davidea.flexibleadapter.FlexibleAdapter
import ui.bonus.adapter.SearchQueryWrapper
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import java.util.Locale

class ProfileSearchAdapter : FlexibleAdapter<IFlexible<*>>, RippleTheme {
    
    override var searchInterface: SearchInterface? = null

    var selection: ChangeListener? = null

    constructor(
        items: List<IFlexible<*>> = ArrayList(),
        listeners: Any? = null,
        stableIds: Boolean = false) : super(items, listeners, stableIds) {
        setNotifyChangeOfUnfilteredItems(true)
        setNotifyMoveOfFilteredItems(true)
    }
    
    /**
     * Compares names lowercased with Locale.ROOT, so the order does not change with the device
     * language.
     */
    class ProfileNameComparatorFirst : Comparator<Page> {
        override fun compare(object1: Page, object2: Page): Int {
            val name1 = object1.name.lowercase(Locale.ROOT)
            val name2 = object2.name.lowercase(Locale.ROOT)
            return name1.compareTo(name2)
        }
    }
    
    class ProfileNameComparatorSecond : Comparator<Page> {
        override fun compare(object1: Page, object2: Page): Int {
            val name1 = object1.name.lowercase(Locale.ROOT)
            val name2 = object2.name.lowercase(Locale.ROOT)
            return name1.compareTo(name2)
        }
    }
    
    private val selectedProfiles = mutableListOf<Page>()

    private val headerItem = ThemedHeaderModel()
    
    private var profileListItem = ProfileListItem(ArrayList())

    private val searchItem = SearchItemModel(SearchQueryWrapper(""))

    /**
     * These three items lead the list each time showSearchResults rebuilds it;
     * showSelectedProfiles replaces only the page list inside profileListItem, so the same
     * instance stays here.
     */
    private val initialItems: List<AbstractFlexibleItem<*>> =
        listOf(headerItem, profileListItem, searchItem)

    /**
     * A row starts checked when its page is already in selectedProfiles, compared by Page
     * equality.
     */
    private fun wrapProfiles(items: List<Page>): List<CheckableItemModel> {
        val items1 = mutableListOf<CheckableItemModel>()
        items.forEach { item ->
            items1.add(CheckableItemModel(
                BonusWorldSettings2(
                    selectedProfiles.contains(item),
                    BonusWorldSettings2.BonusWorldType.SINGLE_BONUS_WORLD,
                    item)))
        }
        return items1
    }

    private fun updateSelectionState(
        payload: List<Page>? = null,
        result: List<CheckableItemModel>? = null,
        wasPressed: Boolean? = null) {
        payload?.apply {
            searchItem.item.noSearchResults = payload.isEmpty()
        }
        when {
            // A pressed value wins over result, so per-row enabled flags stay unchanged when both
            // are given.
            wasPressed != null -> {
                searchItem.item.followingAllLoyaltySystems = wasPressed
            }
            result != null -> {
                result.forEach {
                    val setting = it.item
                    // Matches on pageId, so a row is checked even when its Page object is not the
                    // selected instance.
                    setting.enabled =
                            selectedProfiles.any { profile ->
                                profile.pageId == setting.bonusWorld?.pageId
                            }
                }
                // all on an empty result gives true, so an empty batch sets
                // followingAllLoyaltySystems.
                searchItem.item.followingAllLoyaltySystems = result.all { it.item.enabled }
            }
        }
        updateItem(searchItem)
    }

    fun showProfiles(wrapper: EmptyPayload<out List<Page>>) {
        searchItem.item.loading = false
        updateItem(searchItem)
        val profilesPayload = wrapper.items
        val wrappedProfiles = wrapProfiles(profilesPayload)
        // marks the first result once the shown count reaches the reported total
        if (wrappedProfiles.isNotEmpty() && wrappedProfiles.size +
            this.getItemCountOfTypes(2131493300) ==
           wrapper.meta.total) {
            // Example: with 20 rows of that type already shown, 5 new ones and a total of 25, 5 +
            // 20 == 25, so the first new row gets the badge.
            wrappedProfiles.first().item.showBadge = true        
        }
        // Appends after the current last item, keeping the rows already loaded.
        addItems(getItemCount(), wrappedProfiles)
        updateSelectionState(wrapper.items, wrappedProfiles)
    }
    
    fun selectProfile(profile: Page) {
        // Skipping duplicates keeps each page in each list at most once, so a single
        // deselectProfile call removes it.
        if(!selectedProfiles.contains(profile)) {
            selectedProfiles.add(profile)
        }
        if(!profileListItem.items.contains(profile)) {
            profileListItem.items.add(profile)
            if (profileListItem.items.size > 1) {
                profileListItem.items.sortWith(ProfileNameComparatorFirst())
            }
            // Notifies the outer adapter only when the chosen-pages row's list actually changed.
            updateItem(profileListItem)
        }
    }
    
    fun deselectProfile(profile: Page) {
        selectedProfiles.remove(profile)
        if(profileListItem.items.contains(profile)) {
            profileListItem.items.remove(profile)
            if (profileListItem.items.size > 1) {
                profileListItem.items.sortWith(ProfileNameComparatorSecond())
            }
            updateItem(profileListItem)
        }
        // Unchecks every result row whose page equals the removed one, notifying only the rows
        // that were checked.
        currentItems.forEach {
            val checkableWrapper = it as? CheckableItemModel
            val setting = checkableWrapper?.item
            if(setting?.bonusWorld == profile) {
                val checkable = it as CheckableItemModel
                if(checkable.item.enabled) {
                    checkable.item.enabled = false
                    updateItem(it)
                }
            }
        }
    }

    fun showSearchResults(wrapper: EmptyPayload<out List<Page>>) {
        val newItems: MutableList<IFlexible<*>> = ArrayList()
        searchItem.item.loading = false
        newItems.addAll(initialItems)
        val wrappedProfiles = this.wrapProfiles(wrapper.items)
        // Here the total is compared with this batch alone, so for example 3 rows and a total of 3
        // gives the badge.
        if(wrappedProfiles.isNotEmpty() && wrappedProfiles.size == wrapper.meta.total) {
            wrappedProfiles.first().item.showBadge = true
        }
        newItems.addAll(newItems.size, wrappedProfiles)
        updateSelectionState(wrapper.items, wrappedProfiles)
        // Replaces the whole list with animation; updateSelectionState above has already set each
        // row's checked state.
        updateDataSet(newItems, true)
    }

    fun showSelectedProfiles(profiles: List<Page>) {
        val newItems: MutableList<IFlexible<*>> = mutableListOf()
        newItems.add(headerItem)
        selectedProfiles.clear()
        selectedProfiles.addAll(profiles)
        // Copies the list so that later selectProfile and deselectProfile edits leave the caller's
        // list untouched.
        profileListItem.items = profiles.toMutableList()
        newItems.add(profileListItem)
        newItems.add(searchItem)
        // Drops any result rows and replaces the data without animation.
        updateDataSet(newItems, false)
    }
}

/** Sets the listener told of the pages picked in the list, as a call. */
fun ProfileSearchAdapter.setSelection(listener: ChangeListener?) {
    selection = listener
}
