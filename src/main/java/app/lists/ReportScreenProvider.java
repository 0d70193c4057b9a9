/*
 * Hands out a ReportScreen through a single getter so callers need not hold the screen itself.
 */
package app.lists;

public interface ReportScreenProvider {
    ReportScreen getReportScreen();
}
