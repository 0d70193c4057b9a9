/*
 * Exposes a ReportingView through one getter so callers can push report content to it.
 */
package contracts;

public interface ReportingViewProvider {
    ReportingView getReportingView();
}
