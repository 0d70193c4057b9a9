/*
 * Executing this task sets the calendar given at construction on the garbage area that the
 * constructor passed to the base task.
 */
package app.garbage;

import app.ui2.BaseTask;

public class GarbageCalendarUpdate extends BaseTask {
    private final GarbageCalendar calendar;

    public GarbageCalendarUpdate(GarbageArea area, GarbageCalendar calendar) {
        super(area);
        this.calendar = calendar;
    }

    public GarbageCalendar getCalendar() {
        return calendar;
    }

    @Override
    public void execute() {
        GarbageArea garbageArea = (GarbageArea) area;
        garbageArea.setCalendar(calendar);
    }

}
