/*
 * Joins a GarbageArea with its items, the garbage types and a user profile's saved calendars. Call
 * setController before setItems, and setItems before setCategories, since each dereferences what
 * the earlier call stored. Once categories and the profile are both set, whichever arrives last
 * runs applySelected. applySelected reuses the profile calendar whose id equals the area's object
 * id, or else builds a default calendar, and then binds each setting to its item.
 */
package app.garbage;

import app.model3.UserProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GarbageManager {
    private GarbageArea controller;
    private List items;
    private List categories;
    private UserProfile dataSource;

    /**
     * Default path: one setting per item, each with a list holding the same ReminderTime, which is
     * also passed to the new calendar. The area ends checked and notified but disabled, while a
     * found saved calendar leaves it enabled.
     */
    private void initDefault() {
        ReminderTime time = new ReminderTime();
        List settings = new ArrayList();
        for (GarbageItem item : (List<GarbageItem>) items) {
            settings.add(new GarbageTypeSettings(item.getTypeId(), true,
                    new ArrayList<ReminderTime>(Collections.singletonList(time))));
        }
        controller.setCalendar(new GarbageCalendar(controller.getObjectId(),
                true,
                settings,
                time,
                null));
        controller.setChecked(true);
        controller.setNotified(true);
        controller.setEnabled(false);
        bindBins(controller.getCalendar());
    }

    private void applySelected() {
        List preserved = dataSource.getGarbageCalendars();
        boolean found = false;
        for (GarbageCalendar c : (List<GarbageCalendar>) preserved) {
            if (c.getCalendarId().equals(controller.getObjectId())) {
                controller.setCalendar(c);
                controller.setChecked(c.isGlobal());
                controller.setNotified(true);
                controller.setEnabled(true);
                bindBins(c);
                found = true;
                break;
            }
        }
        if (!found) {
            initDefault();
        }
    }

    private void bindBins(GarbageCalendar calendar) {
        for (GarbageTypeSettings settings : (List<GarbageTypeSettings>) calendar.getNotificationSettings()) {
            // The every-day flag is taken before the global time is added, so it records whether
            // the setting already held that time.
            settings.setEveryDay(settings.containsTime(calendar.getGlobalTime()));
            settings.addOrReplaceTime(calendar.getGlobalTime());
            // setItems keeps one item per type id, so each setting reaches at most one item.
            for (GarbageItem item : (List<GarbageItem>) items) {
                if (item.getTypeId().equals(settings.getTypeId())) {
                    item.setBin(settings);
                }
            }
        }
    }

    public GarbageArea getController() {
        return controller;
    }

    public List<GarbageItem> getItems() {
        return items;
    }

    public List getCategories() {
        return categories;
    }

    public UserProfile getDataSource() {
        return dataSource;
    }

    public void setController(GarbageArea controller) {
        this.controller = controller;
    }

    /**
     * Keeps the first item of each type id. For example, types [t1, t1, t2] keep items one and
     * three, and item two's id is dropped from the area's plan ids when that list is non-null.
     */
    public void setItems(List items) {
        // merge BINS with shared types
        List mergedItems = new ArrayList();
        Set shared = new HashSet<>();
        for (GarbageItem gi : (List<GarbageItem>) items) {
            if(!shared.contains(gi.getTypeId())) {
                mergedItems.add(gi);
                shared.add(gi.getTypeId());
            } else if(controller.getPlanIds() != null) {
                controller.getPlanIds().remove(gi.getItemId());
            }
        }
        this.items = mergedItems;
        controller.setItems(mergedItems);
    }

    public void setCategories(List categories) {
        this.categories = categories;
        for (GarbageItem item : (List<GarbageItem>) items) {
            for (GarbageType type : (List<GarbageType>) categories) {
                if (item.getTypeId().equals(type.getId())) {
                    item.setType(type);
                }
            }
        }
        if (dataSource != null) {
            applySelected();
        }
    }

    public void setDataSource(UserProfile dataSource) {
        this.dataSource = dataSource;
        if (categories != null) {
            applySelected();
        }
    }
}
