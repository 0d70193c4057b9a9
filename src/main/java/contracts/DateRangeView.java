package contracts;

import java.time.LocalDateTime;

/**
 * Both bounds are passed together so they are shown as one range.
 */
public interface DateRangeView {
    
    void showDateRange(LocalDateTime startDate, LocalDateTime endDate);
}
