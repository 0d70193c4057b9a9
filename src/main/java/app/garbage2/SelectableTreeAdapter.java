/*
 * Shows an area's garbage types as a flat RecyclerView list: a header switch, a footer row, one
 * toggle row per type and, when custom reminder times exist, a block of expandable groups whose
 * sections list the default and custom times. bindData must run first, because it stores the
 * manager, area, item list and calendar that the other methods read, and it builds the rows. Later
 * edits through addGroups, onChildAdded, onChildRemoved, removeGroup and changeSelection change
 * the calendar's settings first. They then add, remove or refresh only the affected rows with
 * integer payloads, without rebuilding the list. The addedGroups set is shared between building
 * and removal, so buildGroupItems creates at most one group per item while it stays recorded.
 */
package app.garbage2;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.Payload;
import eu.davidea.flexibleadapter.items.AbstractExpandableItem;
import eu.davidea.flexibleadapter.items.IExpandable;
import eu.davidea.flexibleadapter.items.IFlexible;

import android.content.Context;

import app.cities.items.CountItemAdapter;
import app.cities.items.ExpandableItemAdapter;
import app.cities.items.ExpandableSectionItem;
import app.cities.items.ImageItemAdapter;
import app.cities.items.ImageOnlyAdapter;
import app.cities.items.ImageTextAdapter;
import app.cities.items.NotificationSwitchItem;
import app.cities.items.ToggleDetailAdapter;

import app.garbage.GarbageArea;
import app.garbage.GarbageCalendar;
import app.garbage.GarbageEntry;
import app.garbage.GarbageItem;
import app.garbage.GarbageKey;
import app.garbage.GarbageManager;
import app.garbage.GarbageRecord;
import app.garbage.GarbageSession;
import app.garbage.GarbageTypeSettings;
import app.garbage.NodeBuilder;
import app.garbage.ReminderSetting;
import app.garbage.ReminderTime;

import app.ui.AndroidUtils;

import calviria.CheckableItemAdapter;
import calviria.ClickableItemAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import com.evtevan.cities.R;

public class SelectableTreeAdapter extends FlexibleAdapter {
    private final Context context;
    /**
     * Items that currently have a group built by buildGroupItems. Set.add returning false there is
     * what skips a duplicate, so membership depends on GarbageItem's equals and hashCode.
     * removeGroup takes an item out so that it can be built again.
     */
    private final Set addedGroups = new HashSet<>();
    /**
     * Null until bindData runs, and changeSelection returns early while it is null.
     */
    private GarbageManager treeModel;
    private List groups;
    private GarbageArea dataSource;
    /**
     * The area's calendar. bindData tolerates null here, but buildGroupItems, onChildRemoved,
     * removeGroup, changeSelection and setAllEnabled call it without a check.
     */
    private GarbageCalendar selectionState;
    /**
     * Header and footer rows are created by bindData, so updateHeaderState must not run before it.
     */
    private NotificationSwitchItem headerItem;
    private CountItemAdapter footerItem;
    /**
     * These listeners are only stored here and handed out by the getters below; the adapter never
     * invokes them itself.
     */
    private ClickableItemAdapter.OnItemClickListener onGroupClick;
    private CheckableItemAdapter.OnCheckedChangeListener onSwitchClick;
    private NotificationSwitchItem.Listener onHeaderClick;
    private ExpandableItemAdapter.ItemClickListener onRadioClick;
    private calviria.CountItemAdapter.OnCountChangeListener onChildClick;
    private ToggleDetailAdapter.ToggleDetailListener onSwitchGroupClick;

    /**
     * The initial list is shown until bindData replaces the whole data set.
     */
    public SelectableTreeAdapter(Context context, List list) {
        super(list);
        this.context = context;
    }

    /**
     * Adds group rows for items that have no group yet, each followed by its visible nested rows,
     * because the adapter is handed a flat list here.
     */
    public void addGroups(final List list) {
        // With an empty input, or when every item already has a group, the list is left untouched.
        if (list.size() <= 0) {
            return;
        }

        List itemAdapters = buildGroupItems(list);
        if (itemAdapters.isEmpty()) {
            return;
        }

        // The list grows while it is walked. After each expandable row its direct children are
        // inserted right behind it and marked expanded, and because the loop then reaches those
        // children, expandable sections get their own rows inserted in turn. For a group whose
        // default section holds one row, [group] becomes [group, default, entry] and then [group,
        // default, row, entry].
        for (int i = 0; i < itemAdapters.size(); i++) {
            IFlexible item = (IFlexible) itemAdapters.get(i);
            if (isExpandable(item)) {
                IExpandable expandable = (IExpandable) item;
                expandable.setExpanded(true);
                List subItems = collectSubItems(expandable, false);
                if (i < itemAdapters.size()) {
                    itemAdapters.addAll(i + 1, subItems);
                } else {
                    itemAdapters.addAll(subItems);
                }
            }
        }
        removeItemsOfType(R.layout.image_text_item);

        List items = new ArrayList();
        // With no text_view row in the list, the groups are appended at the end, framed by an
        // ImageOnlyAdapter before them and an ImageTextAdapter after them. Otherwise they go in
        // just ahead of the last row, for example at position 6 when 7 rows are shown.
        switch (getItemCountOfTypes(Integer.valueOf(R.layout.text_view))) {
            case 0: {
                items.add(new ImageOnlyAdapter(dataSource));
                items.addAll(itemAdapters);
                items.add(new ImageTextAdapter(dataSource));
                addItems(getItemCount(), items);
                break;
            }
            default: {
                items.addAll(itemAdapters);
                addItems(getItemCount() - 1, items);
                break;
            }
        }
    }

    /**
     * Rebuilds every row from the manager: header, footer, one toggle row per item, then either
     * the custom-times block or a single ImageItemAdapter. The label is passed only to the
     * header's NodeBuilder.
     */
    public void bindData(GarbageManager tree, String label) {
        this.treeModel = tree;
        this.dataSource = tree.getController();
        this.groups = tree.getItems();
        this.selectionState = dataSource.getCalendar();

        List items = new ArrayList();
        headerItem = new NotificationSwitchItem(new NodeBuilder(dataSource, label));
        footerItem = new CountItemAdapter(new NodeBuilder(dataSource));

        items.add(headerItem);
        items.add(footerItem);

        Iterator groupIterator = groups.iterator();
        GarbageItem group;
        while (groupIterator.hasNext()) {
            group = (GarbageItem) groupIterator.next();
            // Items without settings get enabled settings holding one default ReminderTime, so
            // later code can call getBin on the manager's items without a null check. The
            // ArrayList copy is needed because singletonList cannot be modified.
            if (group.getBin() == null) {
                group.setBin(new GarbageTypeSettings(group.getTypeId(),
                        true,
                        new ArrayList(Collections.singletonList(new ReminderTime()))));
            }
            items.add(new ToggleDetailAdapter(new GarbageRecord(dataSource, group)));
        }

        List enabledGroups = new ArrayList();
        Iterator customIterator = groups.iterator();

        // Only items whose type has custom times in the calendar get a group row in the initial
        // block.
        while (customIterator.hasNext()) {
            group = (GarbageItem) customIterator.next();
            if (selectionState != null &&
                    selectionState.hasCustomTimesFor(group.getType())) {
                enabledGroups.add(group);
            }
        }

        // With a null calendar, or with no custom times at all, only the ImageItemAdapter is
        // added; removeGroup falls back to the same kind of row.
        if (selectionState != null && selectionState.hasCustomTimes()) {
            items.add(new ImageOnlyAdapter(dataSource));
            items.addAll(buildGroupItems(enabledGroups));
            items.add(new ImageTextAdapter(dataSource));
        } else {
            items.add(new ImageItemAdapter(dataSource));
        }

        // The group rows go in with their sub items unflattened and only marked expanded;
        // initLayout opens them.
        this.updateDataSet(items);
    }

    // Builds an expandable group per item not shown yet: default time, custom times and the add entry.
    private List buildGroupItems(final Collection collection) {
        // Requires a non-null selectionState and non-null settings on every item; bindData
        // arranges the latter for the manager's items.
        List groupItems = new ArrayList();

        Iterator iterator = collection.iterator();
        // Loops until the iterator is empty. The inner do-while skips any item already in
        // addedGroups, and Set.add records each new item as a side effect.
        while (true) {
            GarbageItem groupItem;
            do {
                if (!iterator.hasNext()) {
                    return groupItems;
                }
                groupItem = (GarbageItem) iterator.next();
            } while (!addedGroups.add(groupItem));

            GarbageTypeSettings setting = groupItem.getBin();
            // The global time is put into the item's own times, so the loop below must exclude it
            // to list only the custom ones.
            setting.addOrReplaceTime(((GarbageCalendar) selectionState).getGlobalTime());
            ExpandableItemAdapter group = new ExpandableItemAdapter(new GarbageRecord(dataSource, groupItem));
            groupItems.add(group);

            // Section type 0 holds the single row for the global time. Type 1 is built only when
            // the type has custom times and holds one row per other time, in the settings' order.
            AbstractExpandableItem defaultRadio = new ExpandableSectionItem(new GarbageKey(dataSource, groupItem, 0));
            defaultRadio.addSubItem(new CheckableItemAdapter(new GarbageSession(dataSource, groupItem,
                    ((GarbageArea) dataSource).getCalendar().getGlobalTime())));
            group.addSubItem(defaultRadio);

            if (selectionState.hasCustomTimesFor(groupItem.getType())) {
                AbstractExpandableItem customSection = new ExpandableSectionItem(new GarbageKey(dataSource, groupItem, 1));
                Iterator times = groupItem.getBin().getTimes().iterator();

                while (times.hasNext()) {
                    ReminderTime time = (ReminderTime) times.next();
                    if (!((GarbageArea) dataSource).getCalendar().getGlobalTime().equals(time)) {
                        customSection.addSubItem(new calviria.CountItemAdapter(new GarbageSession(dataSource, groupItem, time)));
                    }
                }

                group.addSubItem(customSection);
            }

            // The add entry always goes last, and compareTypes keeps it there when a custom
            // section is inserted later.
            group.addSubItem(new ClickableItemAdapter(new GarbageEntry(dataSource, groupItem)));
            group.setExpanded(true);
        }
    }

    /**
     * Finds the group row by building a new ExpandableItemAdapter for the same item and asking for
     * its position, so the lookup depends on that class's equals. FlexibleAdapter's getItem yields
     * null for a position of -1, so an item without a group row is ignored. A ReminderSetting with
     * no current time adds a time; one with a current time goes to removeChildItem.
     */
    public void onChildAdded(ReminderSetting reminder) {
        ExpandableItemAdapter groupItem = (ExpandableItemAdapter) getItem(getGlobalPositionOf(new ExpandableItemAdapter(new GarbageRecord(dataSource, reminder.getItem()))));
        if (groupItem != null) {
            if (reminder.getCurrent() == null)
                this.addChildItem(groupItem, reminder);
            else this.removeChildItem(groupItem, reminder);
        }
    }

    /**
     * When addTime returns false, the time is already in the settings, and the user sees a message
     * instead of getting a new row.
     */
    private void addChildItem(ExpandableItemAdapter group, ReminderSetting node) {
        GarbageTypeSettings setting = node.getItem().getBin();
        if (setting != null) {
            if (setting.addTime(node.getTarget())) {
                calviria.CountItemAdapter session = new calviria.CountItemAdapter(new GarbageSession(dataSource, node.getItem(), node.getTarget()));
                // If the group has no custom section yet, one is created and placed between the
                // default section and the add entry, giving index 1 in [default, entry].
                ExpandableSectionItem customSection = this.findRadioChild(group);
                if (customSection == null) {
                    customSection = new ExpandableSectionItem(new GarbageKey(dataSource, node.getItem(), 1));
                    // Each index is computed before the lists change, so the new row lands exactly
                    // where the comparators would sort it.
                    int groupIdx = this.insertIndexInParent(group, customSection);
                    addSubItem(getGlobalPositionOf(group), groupIdx, customSection, true, Payload.CHANGE);
                    group.addSubItem(groupIdx, customSection);
                }

                // For a section holding times t1 and t3, with t1 < t2 < t3 under
                // ReminderTime.ORDERING, adding t2 sorts the copy to [t1, t2, t3] and gives index
                // 1.
                int childIdx = this.insertIndexInGroup(customSection, session);
                addSubItem(getGlobalPositionOf(customSection), childIdx, session, true, Payload.CHANGE);
                customSection.addSubItem(childIdx, session);
            } else {
                AndroidUtils.showMessageDialog(context, context.getString(R.string.garbage_time_already_added));
            }
        }
    }

    /**
     * The node's current time is removed from its type's settings first. findSettingsFor must find
     * those settings, because its result is used without a check.
     */
    public void onChildRemoved(ReminderSetting node) {
        GarbageTypeSettings setting = selectionState.findSettingsFor(node.getItem().getType());
        setting.removeTime(node.getCurrent());

        // When no custom time remains for the type, the whole group is removed through
        // removeGroup.
        if (!selectionState.hasCustomTimesFor(node.getItem().getType())) {
            this.removeGroup(node.getItem());
            return;
        }

        // Otherwise only the first row showing the removed time, in any section of the item's
        // group, is taken out. The type check singles out group rows in the flat list, and their
        // nested rows are reached through getSubItems.
        for (IFlexible top : (List<IFlexible>) getCurrentItems()) {
            if (top instanceof ExpandableItemAdapter) {
                ExpandableItemAdapter group = (ExpandableItemAdapter) top;
                if (group.getItem().getItem().equals(node.getItem())) {
                    for (IFlexible child : (List<IFlexible>) group.getSubItems()) {
                        if (child instanceof ExpandableSectionItem) {
                            for (IFlexible sibling : (List<IFlexible>) ((ExpandableSectionItem) child).getSubItems()) {
                                if (sibling instanceof calviria.CountItemAdapter && ((calviria.CountItemAdapter) sibling)
                                        .getSummary().equals(node.getCurrent())) {
                                    removeItem(getGlobalPositionOf(sibling));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public ClickableItemAdapter.OnItemClickListener getOnGroupClick() {
        return this.onGroupClick;
    }

    public CheckableItemAdapter.OnCheckedChangeListener getOnSwitchClick() {
        return this.onSwitchClick;
    }

    public NotificationSwitchItem.Listener getOnHeaderClick() {
        return this.onHeaderClick;
    }

    public ExpandableItemAdapter.ItemClickListener getOnRadioClick() {
        return this.onRadioClick;
    }

    public calviria.CountItemAdapter.OnCountChangeListener getOnChildClick() {
        return this.onChildClick;
    }

    public ToggleDetailAdapter.ToggleDetailListener getOnSwitchGroupClick() {
        return this.onSwitchGroupClick;
    }

    /**
     * Every row is refreshed with payload 1, not just the item's own rows, and the header switch
     * then follows through updateMasterToggle.
     */
    public void setItemEnabled(final GarbageItem item, final boolean enabled) {
        item.getBin().setNotificationsEnabled(enabled);

        Iterator itemIterator = ((List) this.getCurrentItems()).iterator();

        while (itemIterator.hasNext()) {
            IFlexible current = (IFlexible) itemIterator.next();
            this.updateItem(current, 1);
        }

        this.updateMasterToggle(enabled);
    }

    /**
     * Resets the type's settings to the global time alone and forgets the item in addedGroups, so
     * that addGroups can build it again.
     */
    public void removeGroup(final GarbageItem target) {
        GarbageTypeSettings setting = selectionState.findSettingsFor(target.getType());
        if (setting != null)
            setting.setOnlyTime(selectionState.getGlobalTime());

        addedGroups.remove(target);

        // ToggleDetailAdapter rows get payload 5 as the loop passes them. bindData places them
        // before any group row, so the break after the matching group still leaves all of them
        // refreshed. Groups are matched by item id rather than by equals.
        for (IFlexible top : (List<IFlexible>) this.getCurrentItems()) {
            if (!(top instanceof ExpandableItemAdapter)) {
                if (top instanceof ToggleDetailAdapter) {
                    this.updateItem(top, Integer.valueOf(5));
                }
                continue;
            }

            ExpandableItemAdapter group = (ExpandableItemAdapter) top;
            if (group.getItem().getItem().getItemId().equals(target.getItemId())) {
                this.removeItem(this.getGlobalPositionOf(group));
                break;
            }
        }

        // Once no row of layout primary_nested_item remains, the image_text and text_view rows are
        // dropped and a single ImageItemAdapter is appended, which matches the tail bindData
        // builds when there are no custom times.
        if (this.getItemCountOfTypes(Integer.valueOf(R.layout.primary_nested_item)) == 0) {
            this.removeItemsOfType(R.layout.image_text, R.layout.text_view);
            this.addItem(new ImageItemAdapter(dataSource));
        }
    }

    /** Expands the groups that are marked expanded once the items are set. */
    public SelectableTreeAdapter initLayout() {
        expandItemsAtStartUp();
        return this;
    }

    /** Hands taps on any row to the listener by position. */
    public void setOnItemClick(adapters.ItemAdapter.ItemSelectListener listener) {
        addListener((FlexibleAdapter.OnItemClickListener) (view, position) -> listener.onListItemAction(view, position));
    }

    public void setOnGroupClick(ClickableItemAdapter.OnItemClickListener listener) {
        this.onGroupClick = listener;
    }

    /**
     * Makes the given time the calendar's global time and tidies the rows that depended on it.
     * With resetCurrent, every type's times are first replaced by the old global time, because
     * updateGlobalTime runs only afterwards.
     */
    public void changeSelection(ReminderTime time, boolean resetCurrent) {
        if (treeModel == null)
            return;

        Iterator groupIterator = groups.iterator();

        GarbageTypeSettings settings;
        while (groupIterator.hasNext()) {
            GarbageItem group = (GarbageItem) groupIterator.next();

            if (resetCurrent) {
                settings = selectionState.findSettingsFor(group.getType());
                if (settings != null) {
                    settings.replaceTimes(selectionState.getGlobalTime());
                }
            }
        }

        ((GarbageCalendar) selectionState).updateGlobalTime(time);
        Set removedPositions = new HashSet();
        Iterator itemIterator = ((List) getCurrentItems()).iterator();

        // Rows of the imported CountItemAdapter and CheckableItemAdapter types only get payload 5;
        // group rows may lose nested rows.
        while (itemIterator.hasNext()) {
            IFlexible item = (IFlexible) itemIterator.next();

            GarbageItem groupItem;
            if (item instanceof CountItemAdapter) {
                this.updateItem(item, Integer.valueOf(5));
            } else if (item instanceof CheckableItemAdapter) {
                this.updateItem(item, Integer.valueOf(5));
            } else if (item instanceof ExpandableItemAdapter) {
                ExpandableItemAdapter element = (ExpandableItemAdapter) item;
                groupItem = ((GarbageRecord) element.getItem()).getItem();
                ExpandableSectionItem customSection = findRadioChild(element);
                if (customSection == null) {
                    continue;
                }
                settings = selectionState.findSettingsFor(groupItem.getType());
                // A custom section whose only time is now the global time is dropped whole.
                // Otherwise only its row equal to the new global time is removed, since the
                // default section now covers that time.
                if (!settings.hasTimeOtherThan(selectionState.getGlobalTime())) {
                    // Positions are only gathered here and removed after the loop, so the list
                    // being iterated does not change under it; the set also drops any repeat.
                    removedPositions.add(getGlobalPositionOf(customSection));
                    element.removeSubItem(customSection);
                } else {
                    Iterator childIterator = customSection.getSubItems().iterator();

                    while (childIterator.hasNext()) {
                        IFlexible customElement = (IFlexible) childIterator.next();
                        if (customElement instanceof calviria.CountItemAdapter && ((calviria.CountItemAdapter) customElement).getSummary().equals(selectionState.getGlobalTime())) {
                            removedPositions.add(getGlobalPositionOf(customElement));
                            customSection.removeSubItem(customElement);
                            break;
                        }
                    }
                }
            }
        }

        this.removeItems(new ArrayList(removedPositions));
        Iterator propagateIterator = groups.iterator();

        while (propagateIterator.hasNext()) {
            GarbageItem group = (GarbageItem) propagateIterator.next();
            group.propagate(selectionState.getGlobalTime());
        }

    }

    public void setOnSwitchClick(CheckableItemAdapter.OnCheckedChangeListener listener) {
        this.onSwitchClick = listener;
    }

    /**
     * Needs bindData first, because it writes through headerItem and footerItem. The area's
     * checked flag is derived from the items regardless of on: true as soon as one item has
     * settings with notifications enabled, false when none does. All rows are then refreshed with
     * payload 2.
     */
    public void updateHeaderState(boolean on) {
        headerItem.getItem().getSettings().setNotified(on);
        footerItem.getItem().getSettings().setNotified(on);

        GarbageItem group;
        boolean enabled = false;
        for (Iterator groupIterator = groups.iterator(); groupIterator.hasNext(); ) {
            group = (GarbageItem) groupIterator.next();
            if (group.getBin() != null && group.getBin().isNotificationsEnabled()) {
                enabled = true;
                break;
            }
        }

        dataSource.setChecked(enabled);
        Iterator itemIterator = ((List) getCurrentItems()).iterator();

        while (itemIterator.hasNext()) {
            IFlexible item = (IFlexible) itemIterator.next();
            this.updateItem(item, 2);
        }

    }

    /** The header's switch turned the area's reminders on or off. */
    public void setSoundEnabled(boolean on) {
        updateHeaderState(on);
    }

    /** Expands a collapsed group and collapses an expanded one, the group's level given. */
    public void toggle(IFlexible item, int level) {
        int position = getGlobalPositionOf(item);
        if (isExpanded(position)) {
            collapse(position);
        } else {
            expand(position);
        }
    }

    /**
     * Does nothing until bindData has created the header.
     */
    public void refreshHeader() {
        if (headerItem != null) {
            this.updateItem(headerItem, 5);
        }

    }

    public void setOnHeaderClick(NotificationSwitchItem.Listener listener) {
        this.onHeaderClick = listener;
    }

    public void setOnRadioClick(ExpandableItemAdapter.ItemClickListener listener) {
        this.onRadioClick = listener;
    }

    public void setOnChildClick(calviria.CountItemAdapter.OnCountChangeListener listener) {
        this.onChildClick = listener;
    }

    public void setOnSwitchGroupClick(ToggleDetailAdapter.ToggleDetailListener listener) {
        this.onSwitchGroupClick = listener;
    }

    /**
     * Switches every notification setting in the calendar and refreshes all rows with payload 1.
     * Unlike setItemEnabled, it leaves the header switch and the area's checked flag as they are.
     */
    public void setAllEnabled(boolean on) {
        Iterator settingsIterator = selectionState.getNotificationSettings().iterator();

        GarbageTypeSettings setting;
        while (settingsIterator.hasNext()) {
            setting = (GarbageTypeSettings) settingsIterator.next();
            setting.setNotificationsEnabled(on);
        }

        Iterator itemIterator = ((List) getCurrentItems()).iterator();

        while (itemIterator.hasNext()) {
            IFlexible item = (IFlexible) itemIterator.next();
            this.updateItem(item, 1);
        }

    }

    // Switches the header off only when no group has notifications enabled any more.
    private void updateMasterToggle(boolean enabled) {
        int payload;
        IFlexible first;
        // Turning one item on checks both the area and the header row, but only when the area was
        // unchecked. Row 0 is the header in the list bindData builds.
        if (enabled && !dataSource.isChecked()) {
            dataSource.setChecked(true);
            first = this.getItem(0);
            if (first instanceof NotificationSwitchItem) {
                ((NotificationSwitchItem) first).getItem().setChecked(true);
                payload = Integer.valueOf(1);
                this.updateItem(first, payload);
            }
        }

        // The do-while stops at the first item with notifications enabled and falls out without
        // changing anything. Everything is unchecked only when the iterator runs dry.
        if (!enabled) {
            Iterator groupIterator = groups.iterator();

            GarbageItem group;
            do {
                if (!groupIterator.hasNext()) {
                    dataSource.setChecked(false);
                    first = this.getItem(0);
                    if (first instanceof NotificationSwitchItem) {
                        ((NotificationSwitchItem) first).getItem().setChecked(false);
                        payload = Integer.valueOf(1);
                        this.updateItem(first, payload);
                    }

                    return;
                }

                group = (GarbageItem) groupIterator.next();
            } while (group.getBin() == null || !group.getBin().isNotificationsEnabled());
        }

    }

    /**
     * Moves an existing custom row from its current time to the target time. Nothing happens when
     * the two times are equal or the item has no settings, and a message is shown when the target
     * is already among the times. Otherwise the first row showing the current time is updated in
     * place after markChangedAndApply.
     */
    private void removeChildItem(ExpandableItemAdapter group, ReminderSetting node) {
        if (node.getCurrent() != null && node.getItem().getBin() != null &&
                !node.getCurrent().equals(node.getTarget())) {
            if (!node.getItem().getBin().getTimes().contains(node.getTarget())) {
                for (IFlexible el : (List<IFlexible>) group.getSubItems()) {
                    if (el instanceof ExpandableSectionItem) {
                        Iterator childIterator = ((ExpandableSectionItem) el)
                                .getSubItems().iterator();

                        while (childIterator.hasNext()) {
                            IFlexible child = (IFlexible) childIterator.next();
                            if (child instanceof calviria.CountItemAdapter && ((calviria.CountItemAdapter) child)
                                    .getSummary().equals(node.getCurrent())) {
                                node.markChangedAndApply();
                                updateItem(child);
                                return;
                            }
                        }
                    }
                }

            } else {
                AndroidUtils.showMessageDialog(context, context.getString(R.string.garbage_time_already_added));
            }
        }
    }

    /**
     * Returns a new list so that sorting in the insert-index helpers never reorders the real sub
     * items; a null list gives an empty copy.
     */
    private List copyChildren(IExpandable parent) {
        ArrayList children = new ArrayList();
        if (parent.getSubItems() != null) {
            children.addAll(parent.getSubItems());
        }

        return children;
    }

    /**
     * Returns the type 1 section, which holds the custom times, or null when the group has none.
     */
    private ExpandableSectionItem findRadioChild(ExpandableItemAdapter group) {
        if (group.getSubItems() != null) {
            Iterator childIterator = group.getSubItems().iterator();

            while (childIterator.hasNext()) {
                IFlexible child = (IFlexible) childIterator.next();
                if (child instanceof ExpandableSectionItem) {
                    ExpandableSectionItem sec = (ExpandableSectionItem) child;
                    if (sec.getSectionType() == 1) {
                        return sec;
                    }
                }
            }
        }

        return null;
    }

    /**
     * The result is the index the item would take after a stable sort of its siblings together
     * with it.
     */
    private int insertIndexInGroup(ExpandableSectionItem group, IFlexible item) {
        List children = copyChildren(group);
        children.add(item);
        Collections.sort(children, childComparator);
        return children.indexOf(item);
    }

    private int insertIndexInParent(ExpandableItemAdapter parent, IFlexible item) {
        List children = copyChildren(parent);
        children.add(item);
        Collections.sort(children, typeComparator);
        return children.indexOf(item);
    }

    // Visible sub items of the parent, descending into expandable children only when recursive.
    private List collectSubItems(IExpandable parent, boolean recursive) {
        ArrayList subItems = new ArrayList();
        if (parent != null && hasSubItems(parent)) {
            for (IFlexible child : (List<IFlexible>) parent.getSubItems()) {
                if (!child.isHidden()) {
                    subItems.add(child);
                    if (recursive && this.isExpandable(child)) {
                        IExpandable expandable = (IExpandable) child;
                        if (expandable.getSubItems().size() > 0) {
                            subItems.addAll(collectSubItems(expandable, true));
                        }
                    }
                }
            }
        }

        return subItems;
    }

    private static int compareChildren(IFlexible first, IFlexible second) {
        // Both arguments must be calviria.CountItemAdapter. Otherwise the casts throw
        // ClassCastException.
        calviria.CountItemAdapter firstItem = (calviria.CountItemAdapter) first;
        // Orders rows by ReminderTime.ORDERING on each row's time. Custom sections are built only
        // from these rows, so insertIndexInGroup never passes another type.
        return ReminderTime.ORDERING.compare(firstItem.getSummary(), ((calviria.CountItemAdapter) second).getSummary());
    }

    // Sections are ordered by their type and placed before the add entry.
    private static int compareTypes(IFlexible first, IFlexible second) {
        int result;
        if (first instanceof ExpandableSectionItem && second instanceof ExpandableSectionItem) {
            result = Integer.compare(((ExpandableSectionItem) first).getSectionType(),
                    ((ExpandableSectionItem) second).getSectionType());
        } else if (first instanceof ExpandableSectionItem && second instanceof ClickableItemAdapter) {
            result = -1;
        } else if (first instanceof ClickableItemAdapter && second instanceof ExpandableSectionItem) {
            result = 1;
        } else {
            // Any other pair counts as equal, and Collections.sort is stable, so such rows keep
            // their order. [default(0), entry] plus a type 1 section sorts to [default, section,
            // entry].
            result = 0;
        }

        return result;
    }

    /**
     * Raw comparators that wrap the static methods above, used by the insert-index helpers.
     */
    private static final Comparator typeComparator = (Comparator<IFlexible>) (a, b) -> compareTypes(a, b);
    private static final Comparator childComparator = (Comparator<IFlexible>) (a, b) -> compareChildren(a, b);
}
