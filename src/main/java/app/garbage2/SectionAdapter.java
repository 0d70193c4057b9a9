/*
 * Turns a CalendarListState into the flat row list shown by a FlexibleAdapter. loadItems may add a
 * placeholder row and an ImageItem, then one SwitchItem per area filed under one of two headers
 * made in the constructor, sorts the list with compareItems and replaces the adapter's data. The
 * selection listener is only stored and read back here.
 */
package app.garbage2;

import app.garbage.CalendarListState;
import app.garbage.GarbageArea;
import app.garbage.GarbageCalendar;

import imagecell.HeaderItem;
import imagecell.ImageItem;
import imagecell.SwitchItem;

import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.flexibleadapter.FlexibleAdapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SectionAdapter extends FlexibleAdapter {

    private final HeaderItem headerOne;
    public HeaderItem headerTwo;
    private final ThemedImageItem placeholderItem;
    public ImageItem.ClickListener headerItem;
    private SwitchItem.SwitchListener selectedFilter;
    /**
     * Delegates to compareItems; loadItems sorts with it before replacing the data set.
     */
    private final java.util.Comparator<IFlexible> comparator = (a, b) -> compareItems(a, b);

    /** Whether the section headers show once the items are set. */
    public void setShowSections(boolean show) {
        setDisplayHeadersAtStartUp(show);
    }

    /** Shows or hides the section headers now. */
    public void setHeadersVisible(boolean visible) {
        setHeadersShown(visible);
    }

    /** Lets one row at a time be selected, or none. */
    public void setSelectable(boolean selectable) {
        setMode(selectable ? Mode.SINGLE : Mode.IDLE);
    }

    public SectionAdapter(final Context context, final List items) {
        super(items);

        setShowSections(true);
        // Header indexes 0 and 1 fix the order that compareItems gives to the two sections and
        // their rows.
        headerOne = new HeaderItem(0, context.getString(R.string.header_section_one));
        headerTwo = new HeaderItem(1, context.getString(R.string.header_section_two));
        placeholderItem = new ThemedImageItem();
    }

    /**
     * Headers sort by index, and SwitchItems sort by their header's index, then by item index. For
     * a SwitchItem under header 1 against header 0 this gives 1 - 0 = 1, so the row sorts after
     * that header. Pairs not listed here, such as an ImageItem against anything, return 0, and the
     * stable sort keeps their insertion order.
     */
    private static int compareItems(final IFlexible a, final IFlexible b) {
        if (a instanceof HeaderItem && b instanceof HeaderItem) {
            return ((HeaderItem) a).getIndex() - ((HeaderItem) b).getIndex();
        } else if (a instanceof SwitchItem && b instanceof SwitchItem) {
            // Assumes every SwitchItem's header is a HeaderItem; rows under the same header fall
            // through to Integer.compare on their item indexes.
            final int comparison = ((HeaderItem) (((SwitchItem) a).getHeader())).getIndex() - ((HeaderItem) (((SwitchItem) b).getHeader())).getIndex();
            return comparison == 0 ? Integer.compare(
                    ((SwitchItem) a).getItem().getIndex(),
                    ((SwitchItem) b).getItem().getIndex()
            ) : comparison;
        } else if (a instanceof SwitchItem && b instanceof HeaderItem) {
            return ((HeaderItem) (((SwitchItem) a).getHeader())).getIndex() - ((HeaderItem) b).getIndex();
        } else if (a instanceof HeaderItem && b instanceof SwitchItem) {
            return ((HeaderItem) a).getIndex() - ((HeaderItem) (((SwitchItem) b).getHeader())).getIndex();
        } else if (a instanceof ThemedImageItem && b instanceof SwitchItem) {
            return -1;
        } else if (a instanceof SwitchItem && b instanceof ThemedImageItem) {
            return 1;
        } else if (a instanceof ThemedImageItem && b instanceof HeaderItem) {
            // The placeholder sorts after header 0 and before any other header.
            return (((HeaderItem) b).getIndex() == 0 ? 1 : -1);
        } else if (a instanceof HeaderItem && b instanceof ThemedImageItem) {
            return (((HeaderItem) a).getIndex() == 0 ? -1 : 1);
        }

        return 0;
    }

    public SwitchItem.SwitchListener getSelectedFilter() {
        return selectedFilter;
    }

    public void setSelectedFilter(SwitchItem.SwitchListener selectedFilter) {
        this.selectedFilter = selectedFilter;
    }

    public void loadItems(final CalendarListState state) {
        // With no areas the current data set is left unchanged.
        if (state.getAreas() == null || state.getAreas().isEmpty()) {
            return;
        }

        final List items = new ArrayList();
        // Stays true when the calendar list is null, so the ImageItem below gets true even though
        // no placeholder was added.
        boolean areasMissing = true;

        // The placeholder is added only when no area has a matching calendar
        if (state.getCalendarList() != null) {
            for (final GarbageArea area : (List<GarbageArea>) state.getAreas()) {
                for (final GarbageCalendar calendar : (List<GarbageCalendar>) state.getCalendarList().getCalendars()) {
                    // The break leaves only the inner loop, but once the flag is false no later
                    // area can set it back.
                    if (area.getObjectId().equals(calendar.getCalendarId())) {
                        areasMissing = false;
                        break;
                    }
                }
            }

            if (areasMissing) {
                items.add(placeholderItem);
            }
        }

        // getGlobalItems must not return null here, because size() is called on it.
        if (state.getGlobalItems().size() > 0) {
            items.add(new ImageItem(areasMissing));
        }

        for (final GarbageArea area : (List<GarbageArea>) state.getAreas()) {
            // Notified areas go under the first header and all others under the second.
            items.add(area.isNotified() ? new SwitchItem(headerOne, area) : new SwitchItem(headerTwo, area));
        }

        // Collections.sort is stable, so items that compare equal keep their insertion order.
        Collections.sort(items, comparator);

        updateDataSet(items, true);
    }
}
