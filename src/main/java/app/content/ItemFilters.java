package app.content;

import app.extensions.BooleanExtensions;
import app.markdown.Node;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class ItemFilters {

    public static List filterAItems(ScheduleItem postData) {
        Iterable items = postData.getItems();
        ArrayList list = new ArrayList();

        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            // This keeps only ItemA elements in their original order and then maps each one to its
            // getValue.
            if (element instanceof ImpressionMapper.ItemA) {
                list.add(element);
            }
        }

        Collection destination = new ArrayList(Gh.o_2.t(list, 10));
        iterator = list.iterator();

        while (iterator.hasNext()) {
            ImpressionMapper.ItemA item = (ImpressionMapper.ItemA) iterator.next();
            destination.add(item.getValue());
        }
        List result = (List) destination;
        return result;
    }

    public static List filterBItems(ScheduleItem postData) {
        Iterable items = postData.getItems();
        ArrayList list = new ArrayList();

        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (element instanceof ImpressionMapper.ItemB) {
                list.add(element);
            }
        }

        Collection destination = new ArrayList(Gh.o_2.t(list, 10));
        iterator = list.iterator();

        while (iterator.hasNext()) {
            ImpressionMapper.ItemB item = (ImpressionMapper.ItemB) iterator.next();
            destination.add(item.getValue());
        }
        List result = (List) destination;
        return result;
    }

    /**
     * Returns 6 when the item is PostData and at least one element is not ItemC, otherwise 3.
     * Empty items or all-ItemC items give 3.
     */
    public static int countNonCItems(ScheduleItem carouselData) {
        if (carouselData instanceof ContentSection.PostData) {
            Iterable items = ((ContentSection.PostData) carouselData).getItems();
            boolean hasNonCItem = false;
            if (!(items instanceof Collection && ((Collection) items).isEmpty())) {
                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    // Every element must be an ImpressionMapper, or the cast throws
                    // ClassCastException.
                    ImpressionMapper item = (ImpressionMapper) iterator.next();
                    if (!(item instanceof ImpressionMapper.ItemC)) {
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

    public static CharSequence findFirstCText(ScheduleItem carouselData) {
        Iterable items = carouselData.getItems();

        ArrayList list = new ArrayList();
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (element instanceof ImpressionMapper.ItemC) {
                list.add(element);
            }
        }
        ImpressionMapper.ItemC item = (ImpressionMapper.ItemC) Gh.o_2.U((List) list);

        // Returns null when the chosen item, its node or the node's text is null.
        if (item != null) {
            Node node = item.getNode();

            if (node != null) {
                CharSequence text = node.getText();

                if (text != null) {
                    return ci.m_2.Y0(text);
                }
            }
        }

        return null;
    }
}
