/*
 * Describes a weekday by a lowercase name, its java.time DayOfWeek and that day's number, with
 * getKey defaulting to the name. Seven nested final classes, one per day, implement it as
 * singletons reached through INSTANCE. Each class caches its values in static constants, so its
 * getters only return them. The number comes from DayOfWeek.getValue, which follows ISO order from
 * Monday as 1 to Sunday as 7.
 */
package app.openinghours2;

import java.time.DayOfWeek;

public interface WeekdayInfo {
    String getName();
    DayOfWeek getDayOfWeek();
    /**
     * In every nested class this equals getDayOfWeek().getValue(), so it runs from 1 to 7.
     */
    int getValue();

    /** The day's key in the server's opening hours: its lowercase name. */
    default String getKey() {
        // No class here overrides getKey, so overriding getName would change the key too.
        return getName();
    }

    /**
     * Friday singleton; DayOfWeek.FRIDAY.getValue() makes its VALUE 5.
     */
    public static final class FridayInfo implements WeekdayInfo {
        private static final DayOfWeek DAY_OF_WEEK = DayOfWeek.FRIDAY;
        /**
         * Must stay below DAY_OF_WEEK, which it reads during class initialization; moving it above
         * would be an illegal forward reference and would not compile.
         */
        private static final int VALUE = DAY_OF_WEEK.getValue();
        private static final String NAME = "friday";
        /**
         * The single shared instance, so days can be compared by identity or by getValue.
         */
        public static final FridayInfo INSTANCE = new FridayInfo();

        /**
         * Private, so outside code cannot create further instances and INSTANCE stays the way to
         * reach the day.
         */
        private FridayInfo() {
        }

        @Override
        public DayOfWeek getDayOfWeek() {
            return DAY_OF_WEEK;
        }

        @Override
        public int getValue() {
            return VALUE;
        }

        @Override
        public String getName() {
            return NAME;
        }
    }

    /**
     * Monday singleton, the start of the ISO week, with VALUE 1.
     */
    public static final class MondayInfo implements WeekdayInfo {
        private static final DayOfWeek DAY_OF_WEEK = DayOfWeek.MONDAY;
        private static final int VALUE = DAY_OF_WEEK.getValue();
        private static final String NAME = "monday";
        public static final MondayInfo INSTANCE = new MondayInfo();

        private MondayInfo() {
        }

        @Override
        public DayOfWeek getDayOfWeek() {
            return DAY_OF_WEEK;
        }

        @Override
        public int getValue() {
            return VALUE;
        }

        @Override
        public String getName() {
            return NAME;
        }
    }

    /**
     * Saturday singleton with VALUE 6.
     */
    public static final class SaturdayInfo implements WeekdayInfo {
        private static final DayOfWeek DAY_OF_WEEK = DayOfWeek.SATURDAY;
        private static final int VALUE = DAY_OF_WEEK.getValue();
        private static final String NAME = "saturday";
        public static final SaturdayInfo INSTANCE = new SaturdayInfo();

        private SaturdayInfo() {
        }

        @Override
        public DayOfWeek getDayOfWeek() {
            return DAY_OF_WEEK;
        }

        @Override
        public int getValue() {
            return VALUE;
        }

        @Override
        public String getName() {
            return NAME;
        }
    }

    /**
     * Sunday singleton, the end of the ISO week, with VALUE 7 rather than 0.
     */
    public static final class SundayInfo implements WeekdayInfo {
        private static final DayOfWeek DAY_OF_WEEK = DayOfWeek.SUNDAY;
        private static final int VALUE = DAY_OF_WEEK.getValue();
        private static final String NAME = "sunday";
        public static final SundayInfo INSTANCE = new SundayInfo();

        private SundayInfo() {
        }

        @Override
        public DayOfWeek getDayOfWeek() {
            return DAY_OF_WEEK;
        }

        @Override
        public int getValue() {
            return VALUE;
        }

        @Override
        public String getName() {
            return NAME;
        }
    }

    /**
     * Thursday singleton with VALUE 4.
     */
    public static final class ThursdayInfo implements WeekdayInfo {
        private static final DayOfWeek DAY_OF_WEEK = DayOfWeek.THURSDAY;
        private static final int VALUE = DAY_OF_WEEK.getValue();
        private static final String NAME = "thursday";
        public static final ThursdayInfo INSTANCE = new ThursdayInfo();

        private ThursdayInfo() {
        }

        @Override
        public DayOfWeek getDayOfWeek() {
            return DAY_OF_WEEK;
        }

        @Override
        public int getValue() {
            return VALUE;
        }

        @Override
        public String getName() {
            return NAME;
        }
    }

    /**
     * Tuesday singleton with VALUE 2.
     */
    public static final class TuesdayInfo implements WeekdayInfo {
        private static final DayOfWeek DAY_OF_WEEK = DayOfWeek.TUESDAY;
        private static final int VALUE = DAY_OF_WEEK.getValue();
        private static final String NAME = "tuesday";
        public static final TuesdayInfo INSTANCE = new TuesdayInfo();

        private TuesdayInfo() {
        }

        @Override
        public DayOfWeek getDayOfWeek() {
            return DAY_OF_WEEK;
        }

        @Override
        public int getValue() {
            return VALUE;
        }

        @Override
        public String getName() {
            return NAME;
        }
    }

    /**
     * Wednesday singleton with VALUE 3.
     */
    public static final class WednesdayInfo implements WeekdayInfo {
        private static final DayOfWeek DAY_OF_WEEK = DayOfWeek.WEDNESDAY;
        private static final int VALUE = DAY_OF_WEEK.getValue();
        private static final String NAME = "wednesday";
        public static final WednesdayInfo INSTANCE = new WednesdayInfo();

        private WednesdayInfo() {
        }

        @Override
        public DayOfWeek getDayOfWeek() {
            return DAY_OF_WEEK;
        }

        @Override
        public int getValue() {
            return VALUE;
        }

        @Override
        public String getName() {
            return NAME;
        }
    }
}
