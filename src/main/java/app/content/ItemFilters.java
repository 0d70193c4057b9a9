/*
 * Derives views of a ScheduleItem's content blocks: the values of its image blocks, the values of
 * its file blocks, the trimmed text of its first text block, and a display count of 3 or 6. Each
 * filter keeps the items' original order and returns a new list.
 */
package app.content;

import app.content.blocks.ContentV2;
import app.extensions.BooleanExtensions;
import app.markdown.Node;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class ItemFilters {

    public static List<app.image.ImageV2> extraItems(ScheduleItem postData) {
        Iterable items = postData.getItems();
        ArrayList list = new ArrayList();

        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            // Other elements, including nulls, are dropped here, so the cast in the second loop
            // cannot fail.
            if (element instanceof ContentV2.Image) {
                list.add(element);
            }
        }

        // Sized to the filtered count, because the mapping pass adds exactly one getValue per
        // image block.
        Collection destination = new ArrayList(list.size());
        iterator = list.iterator();

        while (iterator.hasNext()) {
            ContentV2.Image item = (ContentV2.Image) iterator.next();
            destination.add(item.getValue());
        }
        return (List) destination;
    }

    public static List<TagContent> tagItems(ScheduleItem postData) {
        Iterable items = postData.getItems();
        ArrayList list = new ArrayList();

        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            // Same two-pass pattern as extraItems, selecting ContentV2.File blocks instead.
            if (element instanceof ContentV2.File) {
                list.add(element);
            }
        }

        Collection destination = new ArrayList(list.size());
        iterator = list.iterator();

        while (iterator.hasNext()) {
            ContentV2.File item = (ContentV2.File) iterator.next();
            destination.add(item.getValue());
        }
        return (List) destination;
    }

    /**
     * Returns 6 only for a ContentItem holding at least one block that is not ContentV2.Text:
     * [Text, Image] gives 6, while [Text], an empty list or any other ScheduleItem gives 3.
     */
    public static int itemCount(ScheduleItem carouselData) {
        if (carouselData instanceof ContentItem) {
            Iterable items = ((ContentItem) carouselData).getItems();
            boolean hasNonCItem = false;
            if (!(items instanceof Collection && ((Collection) items).isEmpty())) {
                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    // Each element up to the first non-text block is cast to ContentV2, so a
                    // non-ContentV2 element before that point throws ClassCastException.
                    ContentV2 item = (ContentV2) iterator.next();
                    if (!(item instanceof ContentV2.Text)) {
                        hasNonCItem = true;
                        break;
                    }
                }
            }
            if (BooleanExtensions.orFalse(hasNonCItem)) {
                return 6;
            }
        }
        return 3;
    }

    public static CharSequence descriptionText(ScheduleItem carouselData) {
        Iterable items = carouselData.getItems();

        ArrayList list = new ArrayList();
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (element instanceof ContentV2.Text) {
                list.add(element);
            }
        }
        // Only the first text block counts, and later ones are ignored.
        ContentV2.Text item = (ContentV2.Text) CollectionsKt.firstOrNull((List) list);

        if (item != null) {
            Node node = item.getNode();

            if (node != null) {
                CharSequence text = node.getText();

                if (text != null) {
                    return StringsKt.trim(text);
                }
            }
        }

        // A missing text block, node or text each yields the empty string, never null.
        return "";
    }
}
