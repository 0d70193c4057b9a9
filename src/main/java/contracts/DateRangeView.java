package contracts;

import java.time.LocalDateTime;

/**
 * Both bounds are passed together so they are shown as one range.
 */
public interface DateRangeView {
    
    void showDateRange(LocalDateTime startDate, LocalDateTime endDate);

    /** A post's schedule: it runs from its publish time to its expiry. */
    default void onScheduleSelected(LocalDateTime expireAt, LocalDateTime publishAt) {
        showDateRange(publishAt, expireAt);
    }
}
