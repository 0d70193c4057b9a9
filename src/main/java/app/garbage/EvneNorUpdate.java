package app.garbage;

import app.ui2.BaseTask;

/**
 * Task that attaches the calendar to the area given to the superclass; execute assumes that area
 * is a GarbageArea.
 */
public class EvneNorUpdate extends BaseTask {
    private final EvneNor calendar;

    public EvneNorUpdate(GarbageArea area, EvneNor calendar) {
        super(area);
        this.calendar = calendar;
    }

    public EvneNor getCalendar() {
        return calendar;
    }

    @Override
    public void execute() {
        GarbageArea garbageArea = (GarbageArea) area;
        garbageArea.setCalendar(calendar);
    }

}
