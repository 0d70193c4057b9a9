/*
 * Callback that receives a single AnalyticsEvent as its result.
 */
package callbacks;

import app.analytics.AnalyticsEvent;

public interface ResultListener {
    void onResult(AnalyticsEvent event);
}
