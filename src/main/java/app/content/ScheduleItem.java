/*
 * Schedule entry exposing title, description, raw item, extra and tag lists, and a count.
 */
package app.content;

import java.util.List;

public interface ScheduleItem {
    String getTitle();

    CharSequence getDescription();

    List getItems();

    List getExtras();

    List getTags();

    int getCount();
}
